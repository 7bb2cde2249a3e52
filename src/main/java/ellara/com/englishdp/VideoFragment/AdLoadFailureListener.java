package ellara.com.englishdp.VideoFragment;

class AdLoadFailureListener extends com.google.android.gms.ads.a_2 {
    final VideoListFragment fragment;

    AdLoadFailureListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int i) {
        fragment.retryNativeAd();
    }
}
