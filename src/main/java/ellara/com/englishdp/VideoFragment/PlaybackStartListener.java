/*
 * Completion-listener for the activity's video view that restarts playback from the beginning when
 * the media ends, so the video loops.
 */
package ellara.com.englishdp.VideoFragment;

class PlaybackStartListener implements com.devbrackets.android.exomedia.listener.OnCompletionListener {
    final VideoPlayActivity activity;

    PlaybackStartListener(VideoPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        this.activity.videoView.restart();
    }
}
