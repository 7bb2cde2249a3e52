/*
 * Receives each loaded native ad and inserts it into the feed at nativeAdCount * 6, but only while
 * that position lies inside the current list.
 */
package ellara.com.englishdp.LiveFeed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdBatchLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final LiveFeedFragment feed;

    NativeAdBatchLoader(LiveFeedFragment feed) {
        this.feed = feed;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        int index = feed.nativeAdCount * 6;
        // Example: with nativeAdCount 2 and 15 items, the ad goes to index 12 and the count
        // becomes 3; with 10 items the ad is dropped and the count stays at 2.
        if (index < feed.items.size()) {
            feed.adapter.addItem(index, nativeAd);
            feed.adapter.notifyDataSetChanged();
            feed.nativeAdCount++;
        }
    }
}
