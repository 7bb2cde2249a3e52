/*
 * Posted by MessageActivity.onMessages to refresh its whole adapter on the UI thread once a batch
 * has been added.
 */
package ellara.com.englishdp;

class MessageLoaderRunnable implements Runnable {

    final MessageActivity messageActivity;

    MessageLoaderRunnable(MessageActivity messageActivity){
        this.messageActivity = messageActivity;
    }

    @Override
    public void run()
    {
        messageActivity.adapter.notifyDataSetChanged();
    }
}
