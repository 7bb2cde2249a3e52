package ellara.com.englishdp.LiveFeed;

class AdFailureReloader extends com.google.android.gms.ads.a_2 {
    final LiveFeedFragment feed;

    AdFailureReloader(LiveFeedFragment feed) {
        this.feed = feed;
    }

    @Override
    public void a(int i) {
        feed.loadNativeAds();
    }
}
