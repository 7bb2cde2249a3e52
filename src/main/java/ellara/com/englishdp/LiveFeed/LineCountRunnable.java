/*
 * Posted to the title view after binding, so it runs once layout has measured the text and can
 * toggle the row's divider from the real line count.
 */
package ellara.com.englishdp.LiveFeed;

import android.view.View;

class LineCountRunnable implements Runnable {
    final FeedAdapter adapter;
    final FeedAdapter.TextViewHolder holder;

    LineCountRunnable(FeedAdapter adapter, FeedAdapter.TextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Show the divider only for messages longer than ten lines
        int count = holder.titleView.getLineCount();
        // Both branches set visibility because holders are recycled and could keep a previous
        // row's divider state.
        if (count > 10) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
    }
}
