/*
 * Message list screen that fetches messages for the intent's tag id through MessageFetchTask and
 * adds those with cid 1 to a FeedAdapter as feed items. Paging runs two ways: onPrefetch fetches
 * at once, while onLoadMore stores the id and shows a button whose listener fetches later. Native
 * ads come from loadNativeAd; their listeners either place each ad at the next six-item slot or
 * retry on failure, sharing items and pageNumber with this class. A banner loads only when the
 * network is up, and both back and home show an interstitial before finishing.
 */
package ellara.com.englishdp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ellara.com.englishdp.LiveFeed.FeedAdapter;
import ellara.com.englishdp.LiveFeed.FeedDbHelper;
import ellara.com.englishdp.LiveFeed.LiveFeedItem;
import ellara.com.englishdp.LiveFeed.MessageFetchTask;

public class MessageActivity extends AppCompatActivity implements MessageFetchTask.OnMessagesListener, FeedAdapter.PagingListener {

    FeedAdapter adapter;
    private ProgressBar progressBar;
    private TextView loadingTextView;
    Button loadMoreButton;
    /**
     * Id handed over by onLoadMore and read by the load-more button's listener; it stays 0 until
     * the first onLoadMore call.
     */
    long lastMessageId;
    private String title;
    AdView adView;
    /**
     * Passed to FeedAdapter as its list, and the native ad listener reads its size to choose ad
     * slots.
     */
    ArrayList<Object> items = new ArrayList<>();
    /**
     * Defaults to 1 and is replaced by the "tagid" extra, or set to 1 again when that extra is
     * absent.
     */
    int tagId = 1;
    /**
     * Counts the six-item ad slots; it starts at 1, so the first ad lands at index 6.
     */
    int pageNumber = 1;

    @Override
    public void onBackPressed() {
        AppApplication.instance.showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        progressBar=  findViewById(R.id.progrssView);
        loadingTextView =  findViewById(R.id.loadingTextView);
        loadMoreButton =  findViewById(R.id.loadingButton);
        loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
        tagId = getIntent().getIntExtra("tagid",1);
        title=getIntent().getStringExtra("title");

        Toolbar toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Without a title extra, the bar shows the app name and title falls back to a fixed label.
        if(title!=null)
        {
            getSupportActionBar().setTitle(title);
        }
        else
        {
            getSupportActionBar().setTitle(R.string.app_name);
            title = "Text SMS";
        }
        toolbar.setTitleTextColor(Color.WHITE);

        // Fetches with id 0, the starting point before any paging id exists.
        loadMessages(0);

        final RecyclerView recyclerView=  findViewById(R.id.liveRecylerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FeedAdapter(items,this,recyclerView);
        adapter.setPagingListener(this);
        recyclerView.setAdapter(adapter);

        // The banner view is looked up and loaded only when a network is available; otherwise
        // adView stays null, which onPause and onResume check for.
        if ( AppApplication.isNetworkAvailable()) {
            adView =  findViewById(R.id.adView);
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new MessageBannerAdListener(this)
            );
        }
    }

    /**
     * When online, this starts a MessageFetchTask for the given id with this activity as its
     * listener. Offline, it shows a toast and hides the loading text and spinner. Any exception is
     * printed and swallowed.
     */
    final void loadMessages(long msgId) {
        try {
            if (AppApplication.isNetworkAvailable()) {
                MessageFetchTask task = new MessageFetchTask(this, msgId, tagId,1);
                task.setListener(this);
                task.execute();
            }
            else
            {
                Toast.makeText(this,"Check your internet connectivity",Toast.LENGTH_LONG).show();
                loadingTextView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                AppApplication.instance.showInterstitialAd();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * No fetch happens here: the id is stored and the button revealed, and the fetch waits for
     * LoadMoreClickListener.
     */
    @Override
    public void onLoadMore(long msgId) {
        lastMessageId = msgId;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the next batch at once, with no button step.
     */
    @Override
    public void onPrefetch(long msgId) {
        loadMessages(msgId);
    }

    @Override
    public void onMessages(JSONArray array) {
        try
        {
            // All loading UI is hidden and the button label reset before parsing, so the screen is
            // left idle even if the parse fails.
            loadingTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.GONE);
            loadMoreButton.setText("Load more");
            if(items==null)return;
            for (int i=0;i<array.length();i++) {
                JSONObject obj= (JSONObject) array.get(i);
                LiveFeedItem item = new LiveFeedItem();
                item.setType(2);
                item.setId(obj.getInt("did"));
                // Only rows with cid 1 and a text_msg are saved to the database and added to the
                // list; all other rows are skipped.
                if(obj.getInt("cid")==1) {
                    if (obj.getString("text_msg") != null) {
                        FeedDbHelper.saveMessage(obj, true);
                        adapter.addItem(1, item);
                        // An ad is requested when the loop index is a multiple of six and the list
                        // holds at least six entries, for example at i = 0, 6 and 12 in a large
                        // batch; the index counts every row, skipped ones included.
                        if (i % 6== 0 && items.size() >= 6) {
                            loadNativeAd();
                        }
                    }
                }
            }
            // The adapter is refreshed once for the whole batch, on the UI thread, through
            // MessageLoaderRunnable.
            runOnUiThread(new MessageLoaderRunnable(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds an AdLoader for the native ad unit: a loaded ad goes to MessageNativeAdListener to be
     * placed, and a failure goes to MessageAdFailureListener, which calls this method again. Any
     * exception is printed and swallowed.
     */
    final void loadNativeAd() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.advance_native_sms));
            builder.forUnifiedNativeAd(new MessageNativeAdListener(this));
            builder.withAdListener(new MessageAdFailureListener(this));
            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass step and resumed after it, in both cases only
        // if it was created.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        AppApplication.onActivityPaused();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        AppApplication.onActivityResumed();
    }
}
