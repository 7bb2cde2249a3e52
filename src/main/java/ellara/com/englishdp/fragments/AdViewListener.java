package ellara.com.englishdp.fragments;

import android.view.View;

class AdViewListener extends com.google.android.gms.ads.a {
    final LiveFragment fragment;
    AdViewListener(LiveFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a() {
         logMessage("Ad closed.");
    }
    @Override
    public void a(int errorCode) {
        logMessage(String.format("Ad failed to load with error code %d.", errorCode));
    }
    @Override
    public void c() {
        logMessage("Ad left application.");
    }

    private void logMessage(String message) {
    }

    @Override
    public void d() {
        logMessage("Ad loaded.");
        if(fragment.adView.getVisibility()==View.GONE){
            fragment.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void e() {
        logMessage("Ad opened.");
    }
}
