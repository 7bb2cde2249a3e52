package ellara.com.englishdp;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class CategoryAdListener extends AdListener {
    final CategoryImageList categoryList;

    CategoryAdListener(CategoryImageList categoryList){
        this.categoryList = categoryList;
    }

    /**
     * Called when an ad is loaded.
     */
    @Override
    public void onAdLoaded() {
        logAdEvent("Ad loaded.");
        if(this.categoryList.adView.getVisibility()== View.GONE)
            this.categoryList.adView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        logAdEvent(String.format("Ad failed to load with error code %d.", errorCode));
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
