package ellara.com.englishdp.VideoFragment;

import com.google.android.gms.ads.formats.j;

class NativeAdBatchListener implements j.a_2 {
    final VideoListFragment fragment;
    NativeAdBatchListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j nativeAd) {
        int index = fragment.page * 6;
        if (index < VideoListFragment.videos.size()) {
            fragment.adapter.addItem(index, nativeAd);
            fragment.adapter.c();
            fragment.page++;
            fragment.retryNativeAd();
        }
    }
}
