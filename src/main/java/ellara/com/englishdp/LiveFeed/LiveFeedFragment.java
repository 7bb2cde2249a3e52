/*
 * Shows a paged message feed in a RecyclerView, with a banner ad and native ads mixed into the
 * list. onCreateView wires the views and, when no items are held yet, calls loadFeed(0), which
 * runs a MessageFetchTask with this fragment as its listener. Each batch arrives in onMessages,
 * which stores every message through FeedDbHelper, appends items through the adapter and requests
 * native ads. NativeAdBatchLoader then inserts those ads at multiples of six using nativeAdCount.
 * The adapter asks for further pages through onLoadMore and onPrefetch.
 */
package ellara.com.englishdp.LiveFeed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ellara.com.englishdp.AppApplication;

public class LiveFeedFragment extends androidx.fragment.app.Fragment implements MessageFetchTask.OnMessagesListener, FeedAdapter.PagingListener {
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    private TextView loadingText;
    FeedAdapter adapter;
    /**
     * Backing list handed to the adapter, holding LiveFeedItem entries and native ads; it is built
     * in the constructor and so outlives the view, and a recreated view skips the initial load
     * when the list is non-empty.
     */
    ArrayList<Object> items;
    /**
     * Last cursor passed to onLoadMore; nothing in this class reads it.
     */
    long cursor;
    Button loadMoreButton;
    /**
     * Next native ad slot in units of six: NativeAdBatchLoader places an ad at nativeAdCount * 6
     * and then increments it, so starting at 1 puts the first ad at index 6.
     */
    int nativeAdCount;
    AdView adView;

    public LiveFeedFragment() {
        items = new ArrayList<>();
        nativeAdCount = 1;
    }

    /**
     * Builds a new single-use AdLoader for the native ad unit and requests one ad. A loaded ad
     * goes to NativeAdBatchLoader, and a failure goes to AdFailureReloader, which calls this
     * method again, so each failure triggers another request. Errors while building are printed
     * and ignored.
     */
    final void loadNativeAds() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.advance_native_sms));
            builder.forUnifiedNativeAd(new NativeAdBatchLoader(this));
            builder.withAdListener(new AdFailureReloader(this));
            com.google.android.gms.ads.formats.NativeAdOptions.Builder mediaBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
            builder.withNativeAdOptions(mediaBuilder.build());
            AdLoader admobAdLoader = builder.build();
            admobAdLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one fetch for the given cursor, where 0 means the first page, with this fragment
     * receiving the results. With no network it shows a toast and hides the spinner, the loading
     * text and the refresh indicator so none of them stays on screen.
     */
    void loadFeed(long cursor) {
        try {
            if (AppApplication.isNetworkAvailable()) {
                MessageFetchTask task = new MessageFetchTask(getActivity(), cursor, 0, 0);
                task.setListener(this);
                task.execute();
            } else {
                Toast.makeText(getActivity(), "Check your internet connectivity", Toast.LENGTH_LONG).show();
                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // adView is set only in onCreateView, so it is null if no view was ever created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the fragment is resumed.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.live_fragment_layout, container, false);
        progressBar = (ProgressBar) root.findViewById(R.id.progrssView);
        loadingText = (TextView) root.findViewById(R.id.loadingTextView);
        loadMoreButton = (Button) root.findViewById(R.id.loadingButton);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        loadMoreButton.setOnClickListener(new RetryClickListener(this));
        // Check if feed is loaded
        if (items.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            // Load messages...
            loadFeed(0);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        RecyclerView liveFeedRecyclerView = (RecyclerView) root.findViewById(R.id.liveRecylerView);
        liveFeedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same items list that onMessages and NativeAdBatchLoader check by
        // size when placing ads.
        adapter = new FeedAdapter(items, getActivity(), liveFeedRecyclerView);
        adapter.setPagingListener(this);
        liveFeedRecyclerView.setAdapter(adapter);
        adView = (AdView) root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new FeedAdListener(this));
        return root;
    }

    @Override
    public void onLoadMore(long cursor) {
        this.cursor = cursor;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessages(JSONArray responseArray) {
        try {
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.GONE);
            loadMoreButton.setText("Load more");
            swipeRefresh.setRefreshing(false);
            if (items != null) {
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject messageObject = (JSONObject) responseArray.get(i);
                    LiveFeedItem item = new LiveFeedItem();
                    int type = messageObject.getInt("type");
                    long id = messageObject.getInt("id");
                    String content = messageObject.getString("content");

                    item.setType(type);
                    item.setId(id);
                    if (content != null) {
                        FeedDbHelper.saveMessage(messageObject, false);
                        adapter.addItem(1, item);
                        // Checks every sixth message (i = 0, 6, 12, ...) and requests one native
                        // ad when the list holds at least six entries at that point; a 13-message
                        // batch arriving when the list already holds 20 entries makes three
                        // requests.
                        if (i % 6 == 0) {
                            if (items.size() >= 6)
                                loadNativeAds();
                        }
                    }
                }
                // RefreshRunnable is posted through runOnUiThread once, after the whole batch has
                // been added.
                getActivity().runOnUiThread(new RefreshRunnable(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrefetch(long id) {
        loadFeed(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Clears the messages stored through FeedDbHelper each time the host activity is created;
        // onMessages saves fetched messages again.
        super.onActivityCreated(savedInstanceState);
        FeedDbHelper.clearMessages();
    }
}
