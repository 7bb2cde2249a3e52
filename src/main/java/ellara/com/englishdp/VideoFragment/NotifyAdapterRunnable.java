/*
 * Runnable that refreshes every row of the video fragment's adapter by reporting that its whole
 * data set changed.
 */
package ellara.com.englishdp.VideoFragment;

class NotifyAdapterRunnable implements Runnable {
    final VideoListFragment fragment;
    NotifyAdapterRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
