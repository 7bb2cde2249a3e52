/*
 * Places each loaded native ad into LiveFragment's list at position adPage*6 and then moves adPage
 * on. With adPage 2 and 10 items, index 12 is past the end, so the ad is dropped and adPage stays
 * at 2.
 */
package ellara.com.englishdp.fragments;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final LiveFragment fragment;
    NativeAdLoadedListener(LiveFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        int index = fragment.adPage*6;
        if(index<fragment.items.size()){
            fragment.adapter.addItem(index,nativeAd);
            fragment.adapter.notifyDataSetChanged();
            fragment.adPage++;
        }
    }
}
