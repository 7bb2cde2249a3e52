/*
 * Sends the text shown in the activity's message view through ImageSaver.sendText in SHARE mode;
 * no interstitial ad is involved.
 */
package ellara.com.englishdp.LiveFeed;

import android.view.View;

import ellara.com.englishdp.util.ImageSaver;

class ShareImageClickListener implements View.OnClickListener {
    final FullMessageActivity activity;

    ShareImageClickListener(FullMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSaver.sendText(activity, activity.messageView.getText().toString(), ImageSaver.SHARE);
    }
}
