package ellara.com.englishdp.VideoFragment;

class PlaybackEndListener implements c.b.a.a.b.d_2 {
    final VideoPlayActivity activity;

    PlaybackEndListener(VideoPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.videoView.g();
    }
}
