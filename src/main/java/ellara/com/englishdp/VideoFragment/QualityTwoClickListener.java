/*
 * Click listener that asks the activity to prepare a download at quality level 2; on success the
 * result runnable also shares the video.
 */
package ellara.com.englishdp.VideoFragment;

import android.view.View;

class QualityTwoClickListener  implements View.OnClickListener {
    final VideoPlayActivity activity;

    QualityTwoClickListener(VideoPlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        this.activity.prepareDownload(2);
    }
}
