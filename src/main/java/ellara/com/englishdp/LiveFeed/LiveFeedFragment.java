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
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ellara.com.englishdp.AppApplication;

public class LiveFeedFragment extends b.j.a.h implements MessageFetchTask.OnMessagesListener, FeedAdapter.PagingListener {
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    private TextView loadingText;
    FeedAdapter adapter;
    ArrayList<Object> items;
    long cursor;
    Button loadMoreButton;
    int nativeAdCount;
    AdView adView;

    public LiveFeedFragment() {
        items = new ArrayList<>();
        nativeAdCount = 1;
    }

    final void loadNativeAds() {
        try {
            b_2.a_2 builder = new b_2.a_2(d(), a(R.string.advance_native_sms));
            builder.a(new NativeAdBatchLoader(this));
            builder.a(new AdFailureReloader(this));
            com.google.android.gms.ads.formats.c_2.a_2 mediaBuilder = new com.google.android.gms.ads.formats.c_2.a_2();
            builder.a(mediaBuilder.a());
            b_2 admobAdLoader = builder.a();
            admobAdLoader.a(new c_2.a_2().a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadFeed(long cursor) {
        try {
            if (AppApplication.isNetworkAvailable()) {
                MessageFetchTask task = new MessageFetchTask(d(), cursor, 0, 0);
                task.setListener(this);
                task.execute();
            } else {
                Toast.makeText(d(), "Check your internet connectivity", Toast.LENGTH_LONG).show();
                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void I() {
        if (adView != null) {
            adView.a();
        }
        super.I();
    }

    @Override
    public void M() {
        if (adView != null) {
            adView.b();
        }
        super.M();
    }

    @Override
    public void N() {
        super.N();
        if (adView != null) {
            adView.c();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        liveFeedRecyclerView.setLayoutManager(new LinearLayoutManager(d()));
        adapter = new FeedAdapter(items, d(), liveFeedRecyclerView);
        adapter.setPagingListener(this);
        liveFeedRecyclerView.setAdapter(adapter);
        adView = (AdView) root.findViewById(R.id.adView);
        c_2 adRequest = new c_2.a_2().a();
        adView.a(adRequest);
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
                        if (i % 6 == 0) {
                            if (items.size() >= 6)
                                loadNativeAds();
                        }
                    }
                }
                d().runOnUiThread(new RefreshRunnable(this));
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
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        FeedDbHelper.clearMessages();
    }
}
