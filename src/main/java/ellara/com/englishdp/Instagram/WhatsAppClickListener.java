/*
 * Forwards a click on the WhatsApp button to onWhatsAppClicked of the activity passed in, which
 * decides whether a share can start.
 */
package ellara.com.englishdp.Instagram;

import android.view.View;

/* Methods classes to Bind Events of Webpage Activity */

class WhatsAppClickListener implements View.OnClickListener {
    final WebPageActivity webPageActivity;

    WhatsAppClickListener(WebPageActivity webPageActivity) {
        this.webPageActivity = webPageActivity;
    }

    @Override
    public void onClick(View v) {
        webPageActivity.onWhatsAppClicked();
    }
}
