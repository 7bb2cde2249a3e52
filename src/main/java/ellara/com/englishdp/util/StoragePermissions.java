/*
 * Checks write access to external storage and asks for it when it is missing. The request is
 * asynchronous, so a false result means the caller must wait for the activity's permission
 * callback (request code 123) and then try again.
 */
package ellara.com.englishdp.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

public class StoragePermissions {

    // Returns true when write access to external storage is already available; otherwise asks for it.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkStoragePermission(Context context) {

        // Below API 23 (M), permissions are granted at install time, so this branch is skipped and
        // the method returns true.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            && (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // When the system suggests an explanation first, a dialog is shown instead, and its
            // positive button makes the request through StoragePermissionListener. In either
            // branch context must be an Activity for the cast to succeed.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder=  new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("External storage permission is necessary");
                    builder.setPositiveButton(android.R.string.yes, new StoragePermissionListener(context));
                    builder.create().show();

            } else {
                    ActivityCompat.requestPermissions((Activity) context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }

        } else {
            return true;
        }


        return false;

    }

}
