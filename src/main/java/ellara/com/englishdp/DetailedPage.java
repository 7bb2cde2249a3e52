/*
 * Pages through the messages of one topic. A MessageFetchTask built from the intent's position
 * fills imageUrls with each message's text_msg, and a ViewPager with a TextPagerAdapter shows
 * them. The toolbar reads "title - current/total". Buttons go to the previous or next page and act
 * on the shown message through listener classes that are given this activity. Back asks the
 * application for its interstitial only when imageActionDone is set or pageChangeCount is above
 * zero.
 */
package ellara.com.englishdp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;

import org.json.JSONArray;

import ellara.com.englishdp.LiveFeed.MessageFetchTask;
import ellara.com.englishdp.adapters.TextPagerAdapter;

public class DetailedPage extends AppCompatActivity implements MessageFetchTask.OnMessagesListener {
    ArrayList<String> imageUrls = new ArrayList<>();
    ViewPager viewPager;
    String title;
    /**
     * Read on back together with imageActionDone; both are package-visible, and the tests read
     * imageActionDone after a save click.
     */
    int pageChangeCount;
    boolean imageActionDone;
    AdView adView;
    private TextPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);

        viewPager = findViewById(R.id.viewpager);
        adapter = new TextPagerAdapter(this, imageUrls);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new DetailedPageChangeListener(this));
        findViewById(R.id.previousButton).setOnClickListener(new PreviousPageClickListener(this));
        findViewById(R.id.nextButton).setOnClickListener(new NextPageClickListener(this));
        findViewById(R.id.saveButton).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.shareButton).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.setAsButton).setOnClickListener(new SetAsClickListener(this));

        // Passes 0, the intent's position (0 when absent) and 1; in the tests position 1 yields
        // seven messages.
        MessageFetchTask task = new MessageFetchTask(this, 0, getIntent().getIntExtra("position", 0), 1);
        task.setListener(this);
        task.execute();

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new DetailedPageAdListener(this, adRequest));
    }

    @Override
    public void onMessages(JSONArray messages) {
        try {
            for (int i = 0; i < messages.length(); i++) {
                // Each object must carry text_msg. A missing key throws JSONException, which the
                // catch below logs; texts added before it stay, but the adapter refresh and the
                // title update are skipped.
                imageUrls.add(messages.getJSONObject(i).getString("text_msg"));
            }
            adapter.notifyDataSetChanged();
            // getCurrentItem is 0-based, so seven messages on the first page give "- 1/7".
            getSupportActionBar().setTitle(title + " - " + (viewPager.getCurrentItem() + 1) + "/" + imageUrls.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A visit without a page change or an action on a message leaves without an ad attempt.
        if (imageActionDone || pageChangeCount > 0) {
            AppApplication.instance.showInterstitialAd();
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppApplication.onActivityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppApplication.onActivityResumed();
    }
}
