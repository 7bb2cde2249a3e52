/*
 * Sets the retry button's text to "Loading..." and reloads the feed from the fragment's current
 * cursor, so paging resumes where it stopped.
 */
package ellara.com.englishdp.LiveFeed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LiveFeedFragment fragment;

    RetryClickListener(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadMoreButton.setText("Loading...");
        fragment.loadFeed(fragment.cursor);
    }
}
