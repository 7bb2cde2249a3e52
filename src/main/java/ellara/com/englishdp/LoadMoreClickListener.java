/*
 * Handles the load-more button: it shows "Loading..." on the button and has the message screen
 * fetch from lastMessageId, which onLoadMore stores before revealing the button.
 */
package ellara.com.englishdp;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final MessageActivity messageActivity;

    LoadMoreClickListener(MessageActivity messageActivity){
        this.messageActivity = messageActivity;
    }

    @Override
    public void onClick(View view) {
        messageActivity.loadMoreButton.setText("Loading...");
        messageActivity.loadMessages(messageActivity.lastMessageId);
    }
}
