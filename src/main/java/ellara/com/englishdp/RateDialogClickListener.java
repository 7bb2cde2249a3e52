/*
 * Handles the exit dialog's Rate button by opening the store rating page through
 * MainActivity.openRatePage; the dialog then closes without exiting the app.
 */
package ellara.com.englishdp;

import android.content.DialogInterface;

class RateDialogClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    RateDialogClickListener(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)  {
        this.mainActivity.openRatePage();
    }
}
