/*
 * Dialog button callback that requests write access to external storage with request code 123, the
 * same code StoragePermissions uses. context must be an Activity, or the cast throws
 * ClassCastException.
 */
package ellara.com.englishdp.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

final class StoragePermissionListener implements DialogInterface.OnClickListener  {

    final Context context;

    StoragePermissionListener(Context context) {
          this.context=context;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }
}
