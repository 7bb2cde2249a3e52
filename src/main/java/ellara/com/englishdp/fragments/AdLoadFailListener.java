package ellara.com.englishdp.fragments;

class AdLoadFailListener extends com.google.android.gms.ads.a {
    final LiveFragment fragment;
    AdLoadFailListener(LiveFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(int errorCode) {
            fragment.loadNativeAds();
    }


}
