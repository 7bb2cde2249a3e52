/*
 * Checks live feed paging, pull-to-refresh, offline handling and native ad placement against a
 * 25-item stub feed. Each test starts the main activity, finds the feed fragment, and uses waitFor
 * to idle the main looper until the item list reaches the expected size. Pages hold ten items,
 * newest first. Binding a row five from the end, or pressing load more, brings the next ten ids
 * below the last one shown. Ad rows are injected by calling the ad loader's callback directly with
 * a hand-built UnifiedNativeAd.
 */
package ellara.com.englishdp.LiveFeed;

import static ellara.com.englishdp.TestServer.bind;
import static ellara.com.englishdp.TestServer.fragment;
import static ellara.com.englishdp.TestServer.startMain;
import static ellara.com.englishdp.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.parthsofttech.vajatumho.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ellara.com.englishdp.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LiveFeedTest {
    /**
     * Base address of the stub server; picture items are stored as this prefix plus their file
     * name.
     */
    private String base;

    /** 25 feed items, ids 1 to 25; every third a picture. */
    @Before
    public void server() throws Exception {
        // Ids divisible by 3 (3, 6, … 24) become type 0 pictures named p<id>.png; the others are
        // type 1 texts with a space on each side, which the app shows and stores as "message N"
        // without them.
        JSONArray feed = new JSONArray();
        for (int id = 1; id <= 25; id++) {
            feed.put(new JSONObject().put("id", id).put("type", id % 3 == 0 ? 0 : 1)
                    .put("content", id % 3 == 0 ? "p" + id + ".png" : " message " + id + " "));
        }
        // No picture files are written to this folder; these tests check stored addresses and view
        // types, not images.
        base = TestServer.start(new JSONObject().put("feed", feed).toString(), new File("."));
    }

    /**
     * The cast to LiveFeedItem fails on an ad row, so this is only used on positions that hold
     * feed items.
     */
    private static long id(LiveFeedFragment feed, int position) {
        return ((LiveFeedItem) feed.items.get(position)).getId();
    }

    @Test
    public void firstPageShowsNewestRowsInOrderAndSavesThem() throws Exception {
        LiveFeedFragment feed = fragment(startMain(), LiveFeedFragment.class);
        waitFor(() -> feed.items.size() == 10);
        RecyclerView list = feed.getView().findViewById(R.id.liveRecylerView);
        for (int i = 0; i < 10; i++) {
            // Newest first: position i holds id 25 - i, so the first page runs from 25 down to 16.
            assertEquals(25 - i, id(feed, i));
        }
        // Position 1 holds id 24, a picture, so its view type is 0; position 0 holds id 25, a
        // text, so its view type is 1.
        assertEquals(0, list.getAdapter().getItemViewType(1));
        assertEquals(1, list.getAdapter().getItemViewType(0));
        // Loaded items are saved: getMessage(id, type) returns the trimmed text for a text item
        // and the base address plus file name for a picture.
        assertEquals("message 25", FeedDbHelper.getMessage(25, 1));
        assertEquals(base + "p24.png", FeedDbHelper.getMessage(24, 0));
        FeedAdapter.TextViewHolder row = (FeedAdapter.TextViewHolder) bind(list, 0);
        assertEquals("message 25", row.messageView.getText().toString());
    }

    @Test
    public void rowFiveFromTheEndFetchesTheNextPage() throws Exception {
        LiveFeedFragment feed = fragment(startMain(), LiveFeedFragment.class);
        waitFor(() -> feed.items.size() == 10);
        // Binding position 5 of 10 is five rows from the end and triggers the next page, which
        // puts ids 15 down to 6 at positions 10 to 19.
        bind(feed.getView().findViewById(R.id.liveRecylerView), 5);
        waitFor(() -> feed.items.size() == 20);
        assertEquals(15, id(feed, 10));
        assertEquals(6, id(feed, 19));
    }

    @Test
    public void lastRowShowsLoadMoreWhichLoadsThePageAfterTheLastId() throws Exception {
        LiveFeedFragment feed = fragment(startMain(), LiveFeedFragment.class);
        waitFor(() -> feed.items.size() == 10);
        // Binding the last row, position 9, makes the load more button visible.
        bind(feed.getView().findViewById(R.id.liveRecylerView), 9);
        assertEquals(View.VISIBLE, feed.loadMoreButton.getVisibility());
        feed.loadMoreButton.performClick();
        // The label changes as soon as the button is clicked; once the second page lands, the
        // button is hidden and its label restored.
        assertEquals("Loading...", feed.loadMoreButton.getText().toString());
        waitFor(() -> feed.items.size() == 20);
        assertEquals(15, id(feed, 10));
        assertEquals(View.GONE, feed.loadMoreButton.getVisibility());
        assertEquals("Load more", feed.loadMoreButton.getText().toString());
    }

    @Test
    public void swipeRefreshEmptiesAndReloads() throws Exception {
        LiveFeedFragment feed = fragment(startMain(), LiveFeedFragment.class);
        waitFor(() -> feed.items.size() == 10);
        bind(feed.getView().findViewById(R.id.liveRecylerView), 5);
        waitFor(() -> feed.items.size() == 20);
        // onRefresh empties the items at once, before any reply arrives, and then reloads the
        // first page starting again at id 25.
        new RefreshListener(feed).onRefresh();
        assertEquals(0, feed.items.size());
        waitFor(() -> feed.items.size() == 10);
        assertEquals(25, id(feed, 0));
    }

    @Test
    public void withoutNetworkItSaysSoAndAsksNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        LiveFeedFragment feed = fragment(startMain(), LiveFeedFragment.class);
        // With no request made there is nothing to wait on, so the test sleeps briefly and then
        // idles the looper once, because the condition is already true, letting the toast be
        // posted.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("Check your internet connectivity", ShadowToast.getTextOfLatestToast());
        assertTrue(feed.items.isEmpty());
    }

    @Test
    public void nativeAdLandsEverySixthRowAndBindsInItsView() throws Exception {
        LiveFeedFragment feed = fragment(startMain(), LiveFeedFragment.class);
        waitFor(() -> feed.items.size() == 10);
        // Only the getters the ad row reads are overridden; the null icon and price exercise the
        // cases where those views are hidden.
        UnifiedNativeAd ad = new UnifiedNativeAd() {
            public String getHeadline() { return "Great app"; }
            public String getBody() { return "Try it"; }
            public String getCallToAction() { return "Install"; }
            public NativeAd.Image getIcon() { return null; }
            public String getPrice() { return null; }
            public String getStore() { return "Play"; }
            public Double getStarRating() { return 4.5; }
            public String getAdvertiser() { return null; }
        };
        // After two deliveries of the same ad the list holds 11 entries (10 feed items plus 1),
        // with the ad object itself at position 6, so only one of the two calls added a row.
        new NativeAdBatchLoader(feed).onUnifiedNativeAdLoaded(ad);
        new NativeAdBatchLoader(feed).onUnifiedNativeAdLoaded(ad);
        assertEquals(11, feed.items.size());
        assertSame(ad, feed.items.get(6));

        // Binding position 6 uses the ad view type: the headline, call to action and 4.5 rating
        // are copied in, while the null icon and price leave their views INVISIBLE rather than
        // GONE.
        View row = bind(feed.getView().findViewById(R.id.liveRecylerView), 6).itemView;
        assertEquals("Great app", ((TextView) row.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((Button) row.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.ad_stars)).getRating(), 0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ad_price).getVisibility());
    }
}
