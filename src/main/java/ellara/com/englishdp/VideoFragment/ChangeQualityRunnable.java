/*
 * Runnable that starts a download of the activity's current video at a chosen quality level by
 * passing both to the activity's downloadMedia.
 */
package ellara.com.englishdp.VideoFragment;

class ChangeQualityRunnable implements Runnable {
    final VideoPlayActivity activity;
    final int quality;

    ChangeQualityRunnable(VideoPlayActivity activity, int quality){
        this.activity = activity;
        this.quality = quality;
    }


    @Override
    public void run() {
        // videoUrl is read when run executes, not when the runnable is built, so a later change to
        // it is picked up.
        this.activity.downloadMedia(this.activity.videoUrl, quality);
    }
}
