/*
 * Sends a message's text or a bitmap elsewhere. By mode, text is copied to the clipboard, sent to
 * one pinned messaging-app package, or offered through the system share chooser. A bitmap is
 * written as a JPEG into an app-named folder under the public Pictures directory and handed to the
 * media scanner, with the mode going to ShareScanListener.
 */
package ellara.com.englishdp.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import com.parthsofttech.vajatumho.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaver {
    public static final int SAVE = 0;
    public static final int WHATSAPP = 1;
    public static final int SHARE = 2;
    public static final int COPY = 3;

    // What DetailedPage's buttons do with the message on the page shown.
    public static final int ACTION_SAVE = COPY;
    public static final int ACTION_SET_AS = WHATSAPP;
    public static final int ACTION_SHARE = SHARE;

    /**
     * Any mode other than COPY or WHATSAPP, SAVE included, falls through to the share chooser.
     */
    public static void sendText(Context context, String text, int mode) {
        if (mode == COPY) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
            Toast.makeText(context, "Message copied", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // With the package pinned, startActivity throws ActivityNotFoundException when nothing
        // there can receive the text, and a toast reports that instead.
        if (mode == WHATSAPP) {
            sendIntent.setPackage("com.whatsapp");
            try {
                context.startActivity(sendIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
            }
        } else {
            context.startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }

    /**
     * The ACTION_ constants above pass straight through as the mode.
     */
    public static void handleImage(Activity activity, String text, int action) {
        sendText(activity, text, action);
    }

    public static void sendImage(Context context, Bitmap bitmap, int mode) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        // The result of mkdirs is ignored. If the folder can't be made, opening the stream below
        // throws, and the method returns before any scan.
        folder.mkdirs();
        // A millisecond timestamp names each file, so repeated saves add new files instead of
        // overwriting.
        File file = new File(folder, "Image-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The scan puts the file into the media store; the mode travels with ShareScanListener,
        // which is called when the scan completes.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/jpeg"},
                new ShareScanListener(mode, context));
    }
}
