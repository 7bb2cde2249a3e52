package ellara.com.englishdp.VideoFragment;

import android.view.View;

class AdStatusListener extends com.google.android.gms.ads.a_2 {
    final VideoListFragment fragment;

    AdStatusListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    private void logStatus(String s) {
    }

    @Override
    public void a() {
        logStatus("Ad closed.");
    }

    @Override
    public void a(int i) {
        logStatus(String.format("Ad failed to load with error code %d.", i));
    }

    @Override
    public void c() {
        logStatus("Ad left application.");
    }

    @Override
    public void d() {
        logStatus("Ad loaded.");
        if (fragment.adView.getVisibility() == View.GONE) {
            fragment.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void e() {
        logStatus("Ad opened.");
    }
}
