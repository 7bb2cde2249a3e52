/*
 * Handles the exit dialog's NO button by cancelling the dialog, so the user stays in the app.
 */
package ellara.com.englishdp;

import android.content.DialogInterface;

class ExitDialogCancelListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    ExitDialogCancelListener(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
