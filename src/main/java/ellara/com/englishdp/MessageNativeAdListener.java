/*
 * Inserts each loaded native ad into the message screen's adapter at the next six-item slot, using
 * the activity's pageNumber as the shared count of slots used.
 */
package ellara.com.englishdp;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class MessageNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    final MessageActivity messageActivity;

    MessageNativeAdListener(MessageActivity messageActivity){
        this.messageActivity = messageActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAppInstallAd)
    {

        // Place the ad after every six items while there are items left
        int pos = messageActivity.pageNumber * 6;
        // With pageNumber 1 the first ad goes at index 6 and the next at 12; if items has no more
        // entries than the slot index, the ad is dropped and pageNumber stays the same.
        if (pos < messageActivity.items.size()) {
            messageActivity.adapter.addItem(pos, nativeAppInstallAd);
            messageActivity.adapter.notifyDataSetChanged();
            messageActivity.pageNumber++;
        }
    }
}
