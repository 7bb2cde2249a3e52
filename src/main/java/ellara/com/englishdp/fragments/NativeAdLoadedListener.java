package ellara.com.englishdp.fragments;

import com.google.android.gms.ads.formats.j;

class NativeAdLoadedListener implements j.a {
    final LiveFragment fragment;
    NativeAdLoadedListener(LiveFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void a(j nativeAd) {

        int index = fragment.adPage*6;
        if(index<fragment.items.size()){
            fragment.adapter.addItem(index,nativeAd);
            fragment.adapter.notifyDataSetChanged();
            fragment.adPage++;
        }
    }
}
