/*
 * Runnable that ends a download on screen: it hides the three progress views, then reports success
 * or failure with a toast. A non-null file counts as success. Only on success, and only for a
 * quality other than 1, is the activity asked to share the video at that quality. It changes
 * views, so it must run on the UI thread.
 */
package ellara.com.englishdp.VideoFragment;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class DownloadResultRunnable  implements Runnable {
    final VideoPlayActivity activity;
    final File file;
    final int quality;

    DownloadResultRunnable(VideoPlayActivity activity, File file, int quality){
        this.activity = activity;
        this.file = file;
        this.quality = quality;
    }

    @Override
    public void run() {
        this.activity.downloadText.setVisibility(View.GONE);
        this.activity.downloadProgress.setVisibility(View.GONE);
        this.activity.progressLayout.setVisibility(View.GONE);
        if (file != null){
            // Quality 1 gets only the completion toast; qualities 2 and 3 also trigger shareVideo
            // before it.
            if (quality !=1) this.activity.shareVideo(quality);
            Toast.makeText(this.activity, "Download Completed", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity, "Download Fail, check your Internet", Toast.LENGTH_LONG).show();
        }
    }
}
