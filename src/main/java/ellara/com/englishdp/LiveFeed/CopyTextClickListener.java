/*
 * Copies one feed text message through ImageSaver in COPY mode, then uses the adapter's shared
 * click counter to show an interstitial ad on every second action.
 */
package ellara.com.englishdp.LiveFeed;

import android.view.View;

import ellara.com.englishdp.AppApplication;
import ellara.com.englishdp.util.ImageSaver;

class CopyTextClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final String text;

    CopyTextClickListener(FeedAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ImageSaver.sendText(adapter.context, text, ImageSaver.COPY);
        // clickCount is shared by every action listener of the adapter, so an ad appears when the
        // count is 0, 2, 4 and so on, which is the 1st, 3rd and 5th action overall, not per
        // button.
        if (adapter.clickCount % 2 == 0) {
            AppApplication.instance.showInterstitialAd();
        }
        adapter.clickCount++;
    }
}
