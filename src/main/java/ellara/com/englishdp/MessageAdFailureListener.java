/*
 * Each failed native ad load on the message screen triggers another loadNativeAd call on that
 * activity.
 */
package ellara.com.englishdp;

import com.google.android.gms.ads.AdListener;

class MessageAdFailureListener extends AdListener {

    final MessageActivity messageActivity;

    MessageAdFailureListener(MessageActivity messageActivity){
        this.messageActivity = messageActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.messageActivity.loadNativeAd();
    }
}
