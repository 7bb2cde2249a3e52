/*
 * Ad listener that responds to a failed native ad load by asking the feed fragment to load ads
 * again.
 */
package ellara.com.englishdp.LiveFeed;

class AdFailureReloader extends com.google.android.gms.ads.AdListener {
    final LiveFeedFragment feed;

    AdFailureReloader(LiveFeedFragment feed) {
        this.feed = feed;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        feed.loadNativeAds();
    }
}
