/*
 * Puts each loaded native ad into the shared static video list at page * 6, then advances page and
 * requests the next ad, so ads load one after another until the next slot lies beyond the list.
 */
package ellara.com.englishdp.VideoFragment;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdBatchListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final VideoListFragment fragment;
    NativeAdBatchListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        int index = fragment.page * 6;
        // A slot past the end drops the ad and makes no new request, which ends the chain; for
        // example, page 3 with 16 videos gives slot 18, so loading stops.
        if (index < VideoListFragment.videos.size()) {
            fragment.adapter.addItem(index, nativeAd);
            fragment.adapter.notifyDataSetChanged();
            fragment.page++;
            fragment.retryNativeAd();
        }
    }
}
