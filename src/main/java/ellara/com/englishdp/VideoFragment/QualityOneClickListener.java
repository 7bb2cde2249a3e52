/*
 * Click listener that asks the activity to prepare a download at quality level 1, which
 * DownloadResultRunnable completes without sharing.
 */
package ellara.com.englishdp.VideoFragment;

import android.view.View;

class QualityOneClickListener  implements View.OnClickListener {
    final VideoPlayActivity activity;

    QualityOneClickListener(VideoPlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        this.activity.prepareDownload(1);
    }
}
