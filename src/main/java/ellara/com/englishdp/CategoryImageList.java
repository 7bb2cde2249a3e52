/*
 * Lists the images of one category or tag, fetched page by page. The intent gives the title, the
 * category id and the tag id (11 when absent), and the first ImageFetchTask starts from id 0. Each
 * page of results is inserted through the adapter; when the adapter reports an id through
 * onRequestId, that id becomes lastId of the next fetch. While pages arrive, native ad loads are
 * started at intervals, a banner loads at the bottom, and leaving asks the application for its
 * interstitial.
 */
package ellara.com.englishdp;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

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
import java.util.List;

import ellara.com.englishdp.adapters.ImageListAdapter;
import ellara.com.englishdp.network.ImageFetchTask;

public class CategoryImageList extends AppCompatActivity implements ImageFetchTask.Callback, ImageListAdapter.RequestIdListener {
    AdView adView;
    List<Object> items = new ArrayList<>();
    ImageListAdapter adapter;
    int pageNumber = 1;
    private int tagId;
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_image_list);
        String title = getIntent().getStringExtra("catname");
        categoryId = getIntent().getIntExtra("catid", 0);
        tagId = getIntent().getIntExtra("tagid", 11);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImageListAdapter(this, items, title);
        adapter.setRequestIdListener(this);
        recyclerView.setAdapter(adapter);
        // The first page is requested with last id 0; later pages come only through onRequestId.
        loadImages(0);

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new CategoryAdListener(this));
    }

    private void loadImages(long lastId) {
        ImageFetchTask imageFetchTask = new ImageFetchTask(this, lastId, tagId, categoryId);
        imageFetchTask.setCallback(this);
        imageFetchTask.execute();
    }

    @Override
    public void onImagesLoaded(List<Object> images) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.loadingTextView).setVisibility(View.GONE);
        for (int i = 0; i < images.size(); i++) {
            adapter.addItem(1, images.get(i));
            // Runs after each insertion, for page indexes 0, 6, 12 and so on, and only once items
            // holds six or more. If each addItem grows items by one, a first page of 7 into an
            // empty list starts a native ad load only at i=6, since at i=0 the size is 1.
            if (i % 6 == 0 && items.size() >= 6) {
                loadNativeAd();
            }
        }
        // One full refresh after the whole page is inserted, instead of a notification per item.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestId(long requestId) {
        // Whatever id the adapter reports is passed on unchanged as lastId, so the next page
        // starts from it.
        loadImages(requestId);
    }

    final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.advance_native_sms));
        builder.forUnifiedNativeAd(new CategoryNativeAdListener(this));
        builder.withAdListener(new CategoryAdFailureListener(this));
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // The ad shows only if it has loaded and the visibility flag is set, which still holds
        // here because onPause has not yet run; finish then closes the screen either way.
        AppApplication.instance.showInterstitialAd();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow takes the same path as back, including the ad attempt.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the application's visibility flag in step with this screen, so the interstitial
        // isn't shown while it is paused.
        AppApplication.onActivityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppApplication.onActivityResumed();
    }
}
