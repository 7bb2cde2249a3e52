/*
 * Reacts to banner ad events for a WebPageActivity. A failed load immediately asks for another ad
 * with the same AdRequest the listener was built with. A successful load shows the activity's
 * banner if it was GONE. The other events only hand a message to logAdEvent.
 */
package ellara.com.englishdp.Instagram;

import android.view.View;

class BannerAdListener extends com.google.android.gms.ads.AdListener {
    final WebPageActivity webPageActivity;
    final com.google.android.gms.ads.AdRequest adRequest;

    BannerAdListener(WebPageActivity webPageActivity, com.google.android.gms.ads.AdRequest adRequest) {
        this.webPageActivity = webPageActivity;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdClosed() {
        logAdEvent("Ad closed.");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        logAdEvent(String.format("Ad failed to load with error code %d.", errorCode));
        // Retries with the request stored at construction, so each failure starts another load
        // attempt.
        webPageActivity.bannerAd.loadAd(adRequest);
    }

    @Override
    public void onAdLeftApplication() {
        logAdEvent("Ad left application.");
    }

    @Override
    public void onAdLoaded() {
        logAdEvent("Ad loaded.");
        // Only GONE is switched to VISIBLE; a banner that is already visible is left as it is.
        if(webPageActivity.bannerAd.getVisibility() == View.GONE){
            webPageActivity.bannerAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        logAdEvent("Ad opened.");
    }

    private void logAdEvent(String message) {

    }

}
