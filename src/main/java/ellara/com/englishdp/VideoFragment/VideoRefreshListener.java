/*
 * Swipe-to-refresh handler that resets the fragment's item, page and ad counters, empties the
 * shared static video list, redraws the empty list and reloads from id 0.
 */
package ellara.com.englishdp.VideoFragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VideoListFragment fragment;

    VideoRefreshListener(VideoListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRefresh() {
        // Setting page back to 1 makes NativeAdBatchListener place the next native ad at index 6
        // again.
        fragment.itemCounter = 1;
        fragment.page = 1;
        fragment.adSlots = 0;
        VideoListFragment.videos.clear();
        fragment.adapter.notifyDataSetChanged();
        VideoListFragment.loadVideosFor(fragment, 0);
    }
}
