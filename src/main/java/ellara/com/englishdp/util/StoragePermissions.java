package ellara.com.englishdp.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.l;
import androidx.core.app.ActivityCompat;

public class StoragePermissions {

    // Returns true when write access to external storage is already available; otherwise asks for it.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkStoragePermission(Context context) {

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            && (androidx.core.content.a_2.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                l.a_2 builder=  new l.a_2(context);
                    builder.a(true);
                    builder.b("Permission necessary");
                    builder.a("External storage permission is necessary");
                    builder.a(android.R.string.yes, new StoragePermissionListener(context));
                    builder.a().show();

            } else {
                    ActivityCompat.requestPermissions((Activity) context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }

        } else {
            return true;
        }


        return false;

    }

}
