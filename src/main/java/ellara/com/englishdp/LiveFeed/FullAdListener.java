/*
 * Handles banner ad lifecycle callbacks for the full message screen. It shows the banner once
 * loaded and, each time a load fails, loads again with the same AdRequest. logEvent has an empty
 * body.
 */
package ellara.com.englishdp.LiveFeed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class FullAdListener extends AdListener {
    final FullMessageActivity activity;
    final AdRequest adRequest;

    FullAdListener(FullMessageActivity activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    private void logEvent(String message) {
    }

    @Override
    public void onAdClosed() {
        logEvent("Ad closed.");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        logEvent(String.format("Ad failed to load with error code %d.", i));
        // The retry reuses the request object passed in at construction. Each further failure
        // comes back here and starts another load.
        activity.adView.loadAd(adRequest);
    }

    @Override
    public void onAdLeftApplication() {
        logEvent("Ad left application.");
    }

    @Override
    public void onAdLoaded() {
        logEvent("Ad loaded.");
        // The banner is revealed only when it is GONE; a view already VISIBLE or INVISIBLE is left
        // as it is.
        if (activity.adView.getVisibility() == View.GONE) {
            activity.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        logEvent("Ad opened.");
    }

}
