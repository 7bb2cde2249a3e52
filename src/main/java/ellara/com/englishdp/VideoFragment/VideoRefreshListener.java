package ellara.com.englishdp.VideoFragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class VideoRefreshListener implements SwipeRefreshLayout.b_2 {
    final VideoListFragment fragment;

    VideoRefreshListener(VideoListFragment f) {
        this.fragment = f;
    }

    @Override
    public void a() {
        fragment.itemCounter = 1;
        fragment.page = 1;
        fragment.adSlots = 0;
        VideoListFragment.videos.clear();
        fragment.adapter.c();
        fragment.loadVideos(0);
    }
}
