/*
 * Forwards a click on the save button to onSaveClicked of the activity it was created with.
 */
package ellara.com.englishdp.Instagram;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final WebPageActivity webPageActivity;

    SaveClickListener(WebPageActivity webPageActivity) {
        this.webPageActivity = webPageActivity;
    }

    @Override
    public void onClick(View v) {
        webPageActivity.onSaveClicked();
    }
}
