/*
 * Banner ad listener for the video list. Each callback passes a status text to logStatus, and a
 * successful load also makes the fragment's banner visible if it was GONE.
 */
package ellara.com.englishdp.VideoFragment;

import android.view.View;

class AdStatusListener extends com.google.android.gms.ads.AdListener {
    final VideoListFragment fragment;

    AdStatusListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The body is empty, so none of the status texts is recorded anywhere.
     */
    private void logStatus(String s) {
    }

    @Override
    public void onAdClosed() {
        logStatus("Ad closed.");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        logStatus(String.format("Ad failed to load with error code %d.", i));
    }

    @Override
    public void onAdLeftApplication() {
        logStatus("Ad left application.");
    }

    @Override
    public void onAdLoaded() {
        logStatus("Ad loaded.");
        // Only GONE is switched to VISIBLE; a banner set to INVISIBLE stays hidden.
        if (fragment.adView.getVisibility() == View.GONE) {
            fragment.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        logStatus("Ad opened.");
    }
}
