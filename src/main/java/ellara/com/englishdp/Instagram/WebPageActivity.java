/*
 * Shows a web page in a WebView and, each time a page finishes loading, downloads that page's
 * media through MediaDownloader. The resulting file reveals the save, share and WhatsApp buttons.
 * onCreate builds the start URL from intent extras and wires the click listeners, the WebView
 * clients and the ads. onMediaReady and the button handlers share mediaFile and isVideo; while
 * mediaFile is null, the handlers report that content is still downloading. Going back in the
 * WebView hides the buttons again, and save, share and leaving by back try to show an
 * interstitial, which FullPageAdListener keeps reloading.
 */
package ellara.com.englishdp.Instagram;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.parthsofttech.vajatumho.R;

import java.io.File;

public class WebPageActivity extends AppCompatActivity implements MediaDownloader.DownloadCallback {
    WebView webView;
    /**
     * parseMedia skips a finished URL equal to this one (ignoring case), so the starting page
     * itself triggers no download.
     */
    String pageUrl = "";
    ImageView imageView;
    FloatingActionButton saveButton, shareButton, whatsAppButton;
    boolean isVideo;
    /**
     * Comes from the "parse_key" extra and is appended to each finished page URL to form the
     * address of that page's JSON.
     */
    String parseKey;
    File mediaFile;
    /**
     * Replaced in onCreate by the "title" extra; it is also used as the window title after loading
     * and in the share text.
     */
    String title = "Instagram";
    private String shareTextSuffix = " - http://link.example/app";
    ProgressBar progressBar;
    TextView loadingText;
    AdView bannerAd;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Builds a MediaDownloader for each finished page other than the start page. The downloader
     * starts at once and reports back through onMediaReady.
     */
    private void parseMedia(String url) {
        try {
            if (!(pageUrl.equalsIgnoreCase(url))) {
                url += parseKey;
                MediaDownloader mediaDownloader = new MediaDownloader(this, url);
                // Setting the callback after construction works because the callback is read only
                // when the file download completes, on a later main-thread turn.
                mediaDownloader.setCallback(this);
                Log.e("M", "Media Parser Called");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps every link inside this WebView and starts a media parse when a page finishes.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps the navigation in this WebView.
            view.loadUrl(url);
            Log.e("e", "Override Loading - " + url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("e", "Finish - " + url);
            WebPageActivity.this.parseMedia(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

    }

    /**
     * Registers the JPEG at path in the MediaStore images table so galleries can list it; only a
     * row is inserted, and the file stays where it is.
     */
    public static void saveToGallery(String path, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, path);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the package manager finds the package, and treats NameNotFoundException as
     * not installed.
     */
    private boolean isPackageInstalled(String pcakagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(pcakagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Requests a new interstitial only when none is loading or loaded, so repeated calls from
     * listeners and clicks don't pile up requests.
     */
    final void loadInterstitialAd() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Sets the field as well as returning it, and attaches FullPageAdListener so that a closed or
     * failed ad starts the next load.
     */
    private com.google.android.gms.ads.InterstitialAd createInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.full_page_ads));
        interstitialAd.setAdListener(new FullPageAdListener(this));
        return interstitialAd;
    }


    /**
     * Called on the main thread with a finished download; stores it for the buttons and reveals
     * them. A result from a later page replaces the earlier one.
     */
    @Override
    public void onMediaReady(File file, boolean isVideo) {
        mediaFile = file;
        this.isVideo = isVideo;
        saveButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        whatsAppButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only images are inserted into the gallery; a video is already written under the app folder
     * by MediaDownloader, so only the message is shown. The ad attempt runs whether or not a file
     * exists.
     */
    public void onSaveClicked() {
        String msg;
        if (mediaFile != null) {
            if (isVideo) {
                msg = "Video saved";
            } else {
                saveToGallery(mediaFile.getPath(), this);
                msg = "Photo saved";
            }
        } else {
            msg = "Content is downloading please wait";
        }

        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        showInterstitialAd();
    }

    public void onShareClicked() {
        if (mediaFile != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(isVideo ? "video/*" : "image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(mediaFile.getPath()));
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + shareTextSuffix);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
            showInterstitialAd();
        } else {
            Toast.makeText(this, "Content is downloading please wait", Toast.LENGTH_LONG).show();
        }
    }

    public void onWhatsAppClicked() {
        Toast toast;
        if (mediaFile != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(isVideo ? "video/*" : "image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(mediaFile.getPath()));
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + shareTextSuffix);
            // The intent is limited to the com.whatsapp package only when that package is
            // installed; otherwise the user is asked to install it and no ad is tried.
            if(isPackageInstalled("com.whatsapp",this)){
                shareIntent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
                showInterstitialAd();
            }else {
                toast = Toast.makeText(getApplicationContext(),
                        "Please Install Whatsapp", Toast.LENGTH_LONG);
                toast.show();
            }
        } else {
            toast = Toast.makeText(this, "Content is downloading please wait", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Shows the interstitial when it is ready; otherwise starts a load if none is running, so a
     * later action can show one.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            if (!interstitialAd.isLoading()) {
                loadInterstitialAd();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_web_page);

        saveButton = findViewById(R.id.floatingsave);
        shareButton = findViewById(R.id.floatingshare);
        whatsAppButton = findViewById(R.id.folatingwhatsapp);
        progressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.loadingTextView);

        // The buttons stay hidden until onMediaReady delivers a file.
        saveButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        whatsAppButton.setVisibility(View.GONE);


        title = getIntent().getStringExtra("title");

        parseKey = getIntent().getStringExtra("parse_key");

        // tag_type defaults to 1. Type 1 uses the "tag_url" extra and any other value uses
        // "page_url"; both then add the "page" extra between slashes, so base "B" and page "p"
        // give "B/p/".
        int tagType = getIntent().getIntExtra("tag_type", 1);
        String page = getIntent().getStringExtra("page");
        if (tagType == 1) {
            pageUrl = getIntent().getStringExtra("tag_url");
            pageUrl += "/" + page + "/";
        } else {
            pageUrl = getIntent().getStringExtra("page_url");
            pageUrl += "/" + page + "/";
        }

        imageView = new ImageView(this);

        whatsAppButton.setOnClickListener(new WhatsAppClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));

        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient(this));

        bannerAd = findViewById(R.id.adView);
        // The same request object goes to BannerAdListener, so failed loads are retried with it.
        final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new BannerAdListener(this, adRequest));

        // The interstitial must exist before the first load, because loadInterstitialAd and
        // showInterstitialAd use it directly.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the WebView history and hides the buttons, since the downloaded file
        // belongs to the page being left. With no history left, it tries an ad and closes the
        // activity. Other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                        saveButton.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                        whatsAppButton.setVisibility(View.GONE);
                    } else {
                        showInterstitialAd();
                        finish();
                    }
                    return true;
            }
        return super.onKeyDown(keyCode, event);
    }

}
