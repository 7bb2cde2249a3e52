/*
 * On pull-to-refresh, empties the fragment's item list, notifies the adapter, resets nativeAdCount
 * to 1 and reloads the feed from cursor 0.
 */
package ellara.com.englishdp.LiveFeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LiveFeedFragment fragment;

    RefreshListener(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.items.clear();
        // The notification follows the clear, so the RecyclerView drops positions that no longer
        // exist before new items arrive.
        fragment.adapter.notifyDataSetChanged();
        fragment.nativeAdCount = 1;
        fragment.loadFeed(0L);
    }
}
