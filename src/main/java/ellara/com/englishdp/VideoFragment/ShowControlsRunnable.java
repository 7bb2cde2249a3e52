/*
 * Runnable that shows the download label, progress bar and progress layout; DownloadResultRunnable
 * hides the same three views when the download ends. It changes views, so it has to run on the UI
 * thread.
 */
package ellara.com.englishdp.VideoFragment;

import android.view.View;

class ShowControlsRunnable implements Runnable {

    final VideoPlayActivity activity;

    ShowControlsRunnable(VideoPlayActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        this.activity.downloadText.setVisibility(View.VISIBLE);
        this.activity.downloadProgress.setVisibility(View.VISIBLE);
        this.activity.progressLayout.setVisibility(View.VISIBLE);
    }
}
