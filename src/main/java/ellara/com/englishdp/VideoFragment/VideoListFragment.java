/*
 * Shows a scrolling list of videos with a banner ad, and loads native ads as the list grows.
 * onCreateView starts the first load from id 0. onNearEnd, a VideoAdapter callback, fetches the
 * batch after a given last video id. onVideosLoaded appends the parsed items to the static videos
 * list and counts ad slots, one per six videos. Because videos is static it outlives the fragment,
 * so a recreated fragment reuses it and skips the first load.
 */
package ellara.com.englishdp.VideoFragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends androidx.fragment.app.Fragment implements VideoAdapter.VideoAdapterListener, VideoListLoader.VideoListListener {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView loadingText;
    /**
     * Static and shared by every instance of the fragment, so loaded items persist across
     * recreation and each batch appends to it.
     */
    public static List<Object> videos = new ArrayList<>();
    VideoAdapter adapter;
    AdView adView;
    public static int adInterval = 6;
    Button loadMoreButton;
    int page = 1;
    /**
     * Counts videos across all batches starting from 1; each multiple of 6 adds a native ad slot.
     */
    int itemCounter = 1;
    /**
     * Native ad slots still to fill; raised in onVideosLoaded and lowered one at a time by
     * retryNativeAd.
     */
    int adSlots = 0;
    /**
     * Last video id reported by onLastItemVisible, kept for the load-more button.
     */
    long nextVideoId;
    SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.video_fragment, viewGroup, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progrssView);
        loadingText = (TextView) view.findViewById(R.id.loadingTextView);
        loadMoreButton = (Button)view.findViewById(R.id.loadingButton);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        //specify a LinearLayoutManager for RecyclerView.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new VideoRefreshListener(this));
        // An empty shared list means nothing has been loaded yet, so it fetches from id 0 and
        // shows the spinner; otherwise the earlier items show at once.
        if(videos.size()==0){
            loadVideos(0L);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        loadMoreButton.setOnClickListener(new RetryClickListener(this));
        // The adapter gets the shared list itself, so appending to videos and then notifying the
        // adapter is how new items appear.
        adapter = new VideoAdapter(videos, getActivity(), recyclerView);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // Banner ad
        adView = (AdView) view.findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdStatusListener(this));
        return view;
    }


    @Override
    public void onPause() {
        // The ad pauses before super.onPause and resumes only after super.onResume, so it never
        // runs while the fragment is paused.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Loads native ads for the list.
    private void loadNativeAds() {
        try {
            // Any exception while building or starting the ad loader is printed and ignored.
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(getActivity(), getString(R.string.advance_native_sms));
            builder.forUnifiedNativeAd(new NativeAdBatchListener(this));
            builder.withAdListener(new AdLoadFailureListener(this));
            com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build();
            builder.withNativeAdOptions(adOptions);
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNearEnd(long lastVideoId) {
        loadVideos(lastVideoId);
    }

    @Override
    public void onLastItemVisible(long lastVideoId) {
        nextVideoId = lastVideoId;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Gives up one slot per call and reloads ads only while slots remain; for example, with
     * adSlots 2 the first call leaves 1 and reloads, and the second leaves 0 and stops.
     */
    final void retryNativeAd() {
        try {
            adSlots--;
            if (adSlots > 0)
                loadNativeAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Lets the listener classes of this package start a load.
    static void loadVideosFor(VideoListFragment fragment, long lastVideoId) {
        fragment.loadVideos(lastVideoId);
    }

    private void loadVideos(long lastVideoId) {
        try {
            // A new loader is made for each load, so its retry count starts at 0 and each batch
            // tries the first server first.
            VideoListLoader videoListLoader = new VideoListLoader(getActivity(), lastVideoId);
            videoListLoader.setListener(this);
            videoListLoader.requestVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideosLoaded(JSONArray jsonArray) {
        // getActivity is null once the fragment is detached; the response is then dropped and no
        // view is touched.
        if (getActivity()!= null) {
            try {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                loadMoreButton.setVisibility(View.GONE);
                loadMoreButton.setText("Load more");
                swipeRefresh.setRefreshing(false);
                // Trace with itemCounter 1 and 12 items: counters 6 and 12 add slots, so adSlots
                // becomes 2 and itemCounter ends at 13.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String rawUrl = jsonObject.getString("url");
                    // Only spaces are escaped, e.g. "my clip.mp4" becomes "my%20clip.mp4"; other
                    // characters pass through as sent.
                    String url = rawUrl.replace(" ", "%20");
                    VideoItem videoItem = new VideoItem(jsonObject.getLong("id"), url, jsonObject.getString("image"));
                    videos.add(videoItem);
                    // one native ad slot for every sixth video
                    if (itemCounter % 6 == 0) {
                        adSlots++;
                    }
                    itemCounter++;
                }
                // adSlots can still hold slots from earlier batches, so ads may load even when
                // this batch added none.
                if (adSlots > 0)
                    loadNativeAds();
                if (getActivity() != null)
                    getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
            } catch (JSONException e) {
                // A malformed entry stops the loop; items added before it stay in videos, but no
                // ad load starts and the adapter is not notified.
                e.printStackTrace();
            }
        }
    }
}
