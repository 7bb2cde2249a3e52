/*
 * Finishes the main activity when the dialog button it is attached to is pressed, whichever dialog
 * or button fired.
 */
package ellara.com.englishdp;

import android.content.DialogInterface;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    ExitDialogConfirmListener(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.finish();
    }
}
