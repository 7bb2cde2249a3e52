/*
 * Prepared-listener for the activity's video view that starts playback as soon as the media
 * reports it is ready, so no tap on play is needed.
 */
package ellara.com.englishdp.VideoFragment;

class PlaybackEndListener implements com.devbrackets.android.exomedia.listener.OnPreparedListener {
    final VideoPlayActivity activity;

    PlaybackEndListener(VideoPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        this.activity.videoView.start();
    }
}
