package ellara.com.englishdp.LiveFeed;

import com.google.android.gms.ads.formats.j;

class NativeAdBatchLoader implements j.a_2 {
    final LiveFeedFragment feed;

    NativeAdBatchLoader(LiveFeedFragment feed) {
        this.feed = feed;
    }

    @Override
    public void a(j nativeAd) {
        int index = feed.nativeAdCount * 6;
        if (index < feed.items.size()) {
            feed.adapter.addItem(index, nativeAd);
            feed.adapter.c();
            feed.nativeAdCount++;
        }
    }
}
