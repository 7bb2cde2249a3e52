/*
 * Checks three bad replies in turn, each served to a fresh MainActivity whose pager is moved to
 * page 4: an error flag of 1, a 500 status with an otherwise good body, and a body cut off before
 * its array closes. After waiting, the live feed list, the Live fragment's list and the static
 * video list must be empty, and the live feed's loading text must still be showing.
 */
package ellara.com.englishdp;

import static ellara.com.englishdp.TestServer.startMain;
import static ellara.com.englishdp.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.parthsofttech.vajatumho.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ellara.com.englishdp.LiveFeed.LiveFeedFragment;
import ellara.com.englishdp.VideoFragment.VideoListFragment;
import ellara.com.englishdp.fragments.LiveFragment;

/** A reply that is not a good one leaves the Live feed, Photos and Videos lists empty, and nothing breaks. */
@RunWith(RobolectricTestRunner.class)
public class ErrorRepliesTest {
    /**
     * One row with each field the lists might read; its image URLs point at port 1 on the loopback
     * address.
     */
    private static final String ROW = "{\"id\":1,\"type\":1,\"content\":\"x\",\"url\":\"http://127.0.0.1:1/x.png\","
            + "\"image\":\"http://127.0.0.1:1/x.png\",\"messageId\":1,\"did\":1,\"cid\":1,\"text_msg\":\"x\"}";

    /**
     * Item count of the adapter on the fragment's RecyclerView with the given id.
     */
    private static int rows(androidx.fragment.app.Fragment fragment, int listId) {
        return ((RecyclerView) fragment.getView().findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void errorReplyHttpErrorAndMalformedBodyShowNoRows() throws Exception {
        String[] bodies = {"{\"error\":1,\"data\":[" + ROW + "]}", "{\"error\":0,\"data\":[" + ROW + "]}", "{\"error\":0,\"data\":[" + ROW};
        // statuses[i] is served with bodies[i], so only the middle round fails at the HTTP level.
        int[] statuses = {200, 500, 200};
        for (int i = 0; i < bodies.length; i++) {
            TestServer.pointAt(TestServer.reply(statuses[i], bodies[i]));
            // videos is static, so a previous round's entries would still be counted unless it is
            // cleared first.
            VideoListFragment.videos.clear();
            MainActivity main = startMain();
            ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4);
            // A real sleep gives the background fetches time before the list checks.
            Thread.sleep(1000);
            waitFor(() -> true);
            LiveFeedFragment live = TestServer.fragment(main, LiveFeedFragment.class);
            assertEquals(0, rows(live, R.id.liveRecylerView));
            assertEquals(View.VISIBLE, live.getView().findViewById(R.id.loadingTextView).getVisibility());
            assertEquals(0, rows(TestServer.fragment(main, LiveFragment.class), R.id.recycler_view));
            assertEquals(0, VideoListFragment.videos.size());
        }
    }
}
