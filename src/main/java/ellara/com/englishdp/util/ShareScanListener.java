/*
 * Runs after the media scanner has indexed a saved JPEG and then acts according to mode. In SAVE
 * mode it only shows a "Photo saved" toast. In any other mode with a non-null uri it offers the
 * scanned content Uri through a share chooser, and WHATSAPP mode limits the share to one package.
 */
package ellara.com.englishdp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final int mode;

    final Context context;

    ShareScanListener(int mode,Context context) {
        this.mode = mode;
        this.context=context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,"\n\nवजह तुम हो - http://bit.ly/2DeO2Om");
        // Lets the receiving app read the content Uri without holding storage permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/jpeg");
        if(mode==ImageSaver.WHATSAPP) {
              shareIntent.setPackage("com.whatsapp");
        }
        else if(mode==ImageSaver.SAVE) {
              Toast.makeText(context,"Photo saved", Toast.LENGTH_LONG).show();
        }

        // When uri is null, nothing is shared and no message is shown, whatever the mode.
        if(uri!=null && mode!=ImageSaver.SAVE) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                this.context.startActivity(Intent.createChooser(shareIntent, "Send Via"));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this.context, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
