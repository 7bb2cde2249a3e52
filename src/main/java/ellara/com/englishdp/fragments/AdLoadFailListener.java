/*
 * Asks LiveFragment.loadNativeAds for a new native ad request whenever the ad loader reports a
 * failed load.
 */
package ellara.com.englishdp.fragments;

class AdLoadFailListener extends com.google.android.gms.ads.AdListener {
    final LiveFragment fragment;
    AdLoadFailListener(LiveFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
            fragment.loadNativeAds();
    }


}
