/*
 * Receives banner ad lifecycle callbacks for the live feed fragment. logEvent has an empty body,
 * so the only visible effect is revealing the fragment's ad view once an ad has loaded.
 */
package ellara.com.englishdp.LiveFeed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FeedAdListener extends AdListener {
    final LiveFeedFragment fragment;

    FeedAdListener(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The body is empty, so every message passed in is discarded.
     */
    private void logEvent(String message) {
    }

    @Override
    public void onAdClosed() {
        logEvent("Ad closed.");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        logEvent(String.format("Ad failed to load with error code %d.", i));
    }

    @Override
    public void onAdLeftApplication() {
        logEvent("Ad left application.");
    }

    @Override
    public void onAdLoaded() {
        logEvent("Ad loaded.");
        // A GONE view takes no layout space, so the banner only claims room after a successful
        // load; a view that is already VISIBLE or INVISIBLE is left unchanged.
        if (fragment.adView.getVisibility() == View.GONE) {
            fragment.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        logEvent("Ad opened.");
    }

}
