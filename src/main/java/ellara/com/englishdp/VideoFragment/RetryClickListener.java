/*
 * Load-more button handler: it shows a loading label, then asks the fragment to load videos
 * starting from its stored next video id.
 */
package ellara.com.englishdp.VideoFragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final VideoListFragment fragment;

    RetryClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadMoreButton.setText("Loading...");
        VideoListFragment.loadVideosFor(fragment, fragment.nextVideoId);
    }
}
