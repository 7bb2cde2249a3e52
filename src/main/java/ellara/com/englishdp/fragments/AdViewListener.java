/*
 * Listens to LiveFragment's banner ad and shows the banner view once an ad has loaded. The other
 * ad events only pass a message to logMessage.
 */
package ellara.com.englishdp.fragments;

import android.view.View;

class AdViewListener extends com.google.android.gms.ads.AdListener {
    final LiveFragment fragment;
    AdViewListener(LiveFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAdClosed() {
         logMessage("Ad closed.");
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        logMessage(String.format("Ad failed to load with error code %d.", errorCode));
    }
    @Override
    public void onAdLeftApplication() {
        logMessage("Ad left application.");
    }

    private void logMessage(String message) {
    }

    @Override
    public void onAdLoaded() {
        logMessage("Ad loaded.");
        // Only a GONE banner is switched to VISIBLE, so a banner that is INVISIBLE stays hidden.
        if(fragment.adView.getVisibility()==View.GONE){
            fragment.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        logMessage("Ad opened.");
    }
}
