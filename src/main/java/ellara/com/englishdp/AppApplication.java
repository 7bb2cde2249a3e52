/*
 * Sets up app-wide state when the process starts. It configures the image loader with its
 * downloader, memory cache and one spec, and prepares a single interstitial ad that the activities
 * reach through the static instance. Activities report pause and resume, so a request to show the
 * ad shows it only while one is visible and the ad has loaded; otherwise the request starts a load
 * instead.
 */
package ellara.com.englishdp;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.parthsofttech.vajatumho.R;

import app.image.ImageLoader;
import image.loader.ImageMemoryCache;
import image.loader.OkHttpDownloader;

public class AppApplication extends Application {
    public static AppApplication instance;
    private static boolean activityVisible;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because isNetworkAvailable and the activities' showInterstitialAd calls
        // go through this field and need onCreate to have run.
        instance = this;
        ImageLoader.init(new OkHttpDownloader(), new ImageMemoryCache());
        ImageLoader.addSpec("ImageSpec");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full_page_ads));
        interstitialAd.setAdListener(new AppApplicationAdListener(this));
        loadAd();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.onTrimMemory(level);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void onActivityPaused() {
        activityVisible = false;
    }

    public static void onActivityResumed() {
        activityVisible = true;
    }

    public void showInterstitialAd() {
        if (activityVisible && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadAd();
        }
    }

    void loadAd() {
        // Skips the request while a load is in flight or an ad is already waiting, so repeated
        // calls from showInterstitialAd don't stack loads.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
