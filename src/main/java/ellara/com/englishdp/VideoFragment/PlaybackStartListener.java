package ellara.com.englishdp.VideoFragment;

class PlaybackStartListener implements c.b.a.a.b.b_2 {
    final VideoPlayActivity activity;

    PlaybackStartListener(VideoPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.videoView.e();
    }
}
