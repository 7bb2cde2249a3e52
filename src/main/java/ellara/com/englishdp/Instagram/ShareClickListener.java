/*
 * Forwards a click on the share button to onShareClicked of the activity it was created with.
 */
package ellara.com.englishdp.Instagram;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final WebPageActivity webPageActivity;

    ShareClickListener(WebPageActivity webPageActivity) {
        this.webPageActivity = webPageActivity;
    }

    @Override
    public void onClick(View v) {
        webPageActivity.onShareClicked();
    }
}
