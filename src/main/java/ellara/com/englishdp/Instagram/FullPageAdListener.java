/*
 * Keeps an interstitial ready for a WebPageActivity: when the ad is closed or fails to load, the
 * listener asks the activity to load the next one through loadInterstitialAd.
 */
package ellara.com.englishdp.Instagram;

class FullPageAdListener extends com.google.android.gms.ads.AdListener {
    final WebPageActivity webPageActivity;

    FullPageAdListener(WebPageActivity webPageActivity) {
        this.webPageActivity = webPageActivity;
    }

    @Override
    public void onAdClosed() {
        // Load the next interstitial.
        webPageActivity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        webPageActivity.loadInterstitialAd();
    }

    @Override
    public void onAdLoaded() {
    }
}
