package ellara.com.englishdp;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class DetailedPageAdListener extends AdListener {
    final DetailedPage detailedPage;
    final AdRequest adRequest;

    DetailedPageAdListener(DetailedPage detailedPage, AdRequest adRequest)
    {
        this.detailedPage = detailedPage;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdLoaded() {
        logAdEvent("Ad loaded.");
        if(detailedPage.adView.getVisibility()== View.GONE)
            detailedPage.adView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        logAdEvent(String.format("Ad failed to load with error code %d.", errorCode));
        // Request the banner again with the same request
        detailedPage.adView.loadAd(adRequest);

    }

    /**
     * Called when an ad opens an overlay that covers the screen.
     */
    @Override
    public void onAdOpened() {
        logAdEvent("Ad opened.");
    }

    /**
     * Called when an ad leaves the application (e.g., to go to the browser).
     */
    @Override
    public void onAdLeftApplication() {
        logAdEvent("Ad left application.");
    }

    /**
     * Called when the user is about to return to the application after clicking on an ad.
     */
    @Override
    public void onAdClosed() {
        logAdEvent("Ad closed.");
    }


    private void logAdEvent(String message) {
    }
}
