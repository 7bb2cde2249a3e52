/*
 * Reloads the application's ad through its loadAd method each time the shown ad is closed; the
 * load success and failure callbacks do nothing.
 */
package ellara.com.englishdp;

import com.google.android.gms.ads.AdListener;

class AppApplicationAdListener extends AdListener {
    final AppApplication application;

    AppApplicationAdListener(AppApplication application){
        this.application = application;
    }

    @Override
    public void onAdClosed() {
        application.loadAd();
    }

    @Override
    public void onAdFailedToLoad(int i) { }
    @Override
    public void onAdLoaded() { }
}
