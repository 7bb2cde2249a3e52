/*
 * Ad listener that asks the video list fragment to retry its native ad request whenever a native
 * ad fails to load.
 */
package ellara.com.englishdp.VideoFragment;

class AdLoadFailureListener extends com.google.android.gms.ads.AdListener {
    final VideoListFragment fragment;

    AdLoadFailureListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        fragment.retryNativeAd();
    }
}
