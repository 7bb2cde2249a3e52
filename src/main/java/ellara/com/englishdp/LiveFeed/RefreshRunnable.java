/*
 * Tells the fragment's adapter that the whole data set changed; being a Runnable, it can be posted
 * to run later.
 */
package ellara.com.englishdp.LiveFeed;

class RefreshRunnable implements Runnable {
    final LiveFeedFragment fragment;

    RefreshRunnable(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
