/*
 * Robolectric tests of the category screens, run against TestServer fed JSON of 21 messages and 9
 * pictures. Each test starts MainActivity, moves its pager to page 2, clicks a row of the
 * DpFragment or HomeFragment list and checks the intent that the click starts. It then builds the
 * target activity from that intent and checks what it loads. MessageActivity, CategoryImageList
 * and DetailedPage are covered, along with DetailedPage's page buttons and its save, set-as and
 * share actions on the shown message.
 */
package ellara.com.englishdp;

import static ellara.com.englishdp.TestServer.bind;
import static ellara.com.englishdp.TestServer.clickRow;
import static ellara.com.englishdp.TestServer.fragment;
import static ellara.com.englishdp.TestServer.startMain;
import static ellara.com.englishdp.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.parthsofttech.vajatumho.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import ellara.com.englishdp.LiveFeed.LiveFeedItem;
import ellara.com.englishdp.fragments.DpFragment;
import ellara.com.englishdp.fragments.HomeFragment;
import ellara.com.englishdp.model.TimedName;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    private MainActivity main;

    /** Messages of topics 3 (14 of them, every other in cid 2) and 1 (7); pictures in categories 1, 2 and 7. */
    @Before
    public void server() throws Exception {
        JSONArray messages = new JSONArray();
        for (int i = 1; i <= 21; i++) {
            // Ids 1 to 14 get tid 3 and 15 to 21 get tid 1; even ids get cid 1 and odd ids cid 2.
            // So id 14 is tid 3 with cid 1, and id 21 is tid 1 with cid 2.
            messages.put(new JSONObject().put("id", i).put("tid", i <= 14 ? 3 : 1).put("cid", i % 2 == 0 ? 1 : 2).put("text_msg", "text " + i));
        }
        JSONArray pictures = new JSONArray();
        for (int i = 1; i <= 9; i++) {
            // i % 3 picks from {1, 2, 7}: ids 3, 6 and 9 go to category 1, ids 1, 4 and 7 to
            // category 2, and ids 2, 5 and 8 to category 7, three pictures each.
            pictures.put(new JSONObject().put("id", i).put("cid", new int[]{1, 2, 7}[i % 3]).put("url", "p" + i + ".png"));
        }
        TestServer.start(new JSONObject().put("messages", messages).put("pictures", pictures).toString(), new File("."));
        main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The condition is always true, so waitFor ends at its first check; whatever waitFor does
        // before checking is all this call is for, here and after the clicks below.
        waitFor(() -> true);
    }

    /**
     * Returns the intent the main activity started from the clicked row, or null when the click
     * started none.
     */
    private Intent clickDp(int position) {
        clickRow(fragment(main, DpFragment.class).getView().findViewById(R.id.recycler_view), position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstCategoriesOpenTheirMessagesOfCid1WithLoadMore() throws Exception {
        Intent intent = clickDp(1);
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("tagid", 0));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        assertEquals("Shayari", messages.getSupportActionBar().getTitle());
        // its rows fill the screen, so the row five from the end asks for the pages after it at once
        waitFor(() -> messages.items.size() >= 7 && ((LiveFeedItem) messages.items.get(6)).getId() == 2);
        for (int i = 0; i < messages.items.size(); i++) {
            long id = ((LiveFeedItem) messages.items.get(i)).getId();
            assertEquals(0, id % 2);
            // The first seven rows must be topic 3's cid 1 messages, newest first: 14, 12, and so
            // on down to 2, that is 14 − 2i. For later rows the assertion compares the id with
            // itself, so those rows are only checked for being even.
            assertEquals(i < 7 ? 14 - 2 * i : id, id);
        }
        // After the last row is bound, the load-more button must be visible.
        bind(messages.findViewById(R.id.liveRecylerView), messages.items.size() - 1);
        assertEquals(View.VISIBLE, messages.loadMoreButton.getVisibility());
    }

    @Test
    public void otherCategoriesOpenTheirPicturesByCategoryOrByRequest() throws Exception {
        // Row 5 must open CategoryImageList with tag id 11, and row 21 (below) with tag id 1. Each
        // list must hold three pictures, with first rows of time 7 and 9.
        Intent byCategory = clickDp(5);
        assertEquals(CategoryImageList.class.getName(), byCategory.getComponent().getClassName());
        assertEquals(11, byCategory.getIntExtra("tagid", 0));
        CategoryImageList love = Robolectric.buildActivity(CategoryImageList.class, byCategory).setup().get();
        assertEquals("Love", love.getSupportActionBar().getTitle());
        waitFor(() -> love.items.size() == 3);
        assertEquals(7, ((TimedName) love.items.get(0)).getTime());

        // The tag id is checked on the intent, not taken from the activity's fallback of 11.
        Intent byRequest = clickDp(21);
        assertEquals(1, byRequest.getIntExtra("tagid", 0));
        CategoryImageList attitude = Robolectric.buildActivity(CategoryImageList.class, byRequest).setup().get();
        waitFor(() -> attitude.items.size() == 3);
        assertEquals(9, ((TimedName) attitude.items.get(0)).getTime());
    }

    @Test
    public void homeCategoryOpensItsMessagesAsPages() throws Exception {
        // HomeFragment's row 1 must start DetailedPage with position 1, which loads seven
        // messages, first "text 21".
        clickRow(fragment(main, HomeFragment.class).getView().findViewById(R.id.recycler_view), 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position", 0));
        DetailedPage page = Robolectric.buildActivity(DetailedPage.class, intent).setup().get();
        waitFor(() -> page.imageUrls.size() == 7);
        assertEquals("Attitude - 1/7", page.getSupportActionBar().getTitle());
        assertEquals("text 21", page.imageUrls.get(0));

        // Next moves the title to page 2 of 7; previous returns to item 0, and the title follows
        // each change.
        page.findViewById(R.id.nextButton).performClick();
        waitFor(() -> true);
        assertEquals("Attitude - 2/7", page.getSupportActionBar().getTitle());
        page.findViewById(R.id.previousButton).performClick();
        waitFor(() -> true);
        assertEquals(0, page.viewPager.getCurrentItem());
        assertEquals("Attitude - 1/7", page.getSupportActionBar().getTitle());
    }

    @Test
    public void pageButtonsActOnTheMessageShown() throws Exception {
        // Builds the page directly instead of through a click, with the same title and position as
        // home row 1.
        Intent intent = new Intent().putExtra("title", "Attitude").putExtra("position", 1);
        DetailedPage page = Robolectric.buildActivity(DetailedPage.class, intent.setClass(main, DetailedPage.class)).setup().get();
        waitFor(() -> page.imageUrls.size() == 7);
        page.findViewById(R.id.nextButton).performClick();
        waitFor(() -> true);

        // After next, the shown message is the second, "text 20". Save copies it to the clipboard
        // and sets imageActionDone.
        page.findViewById(R.id.saveButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("text 20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(page.imageActionDone);
        // Set-as must start an intent pinned to the messaging-app package and carrying the shown
        // text.
        page.findViewById(R.id.setAsButton).performClick();
        Intent whatsApp = shadowOf(page).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("text 20", whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        // Share goes through a chooser, so the text sits in the chooser's EXTRA_INTENT.
        page.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text 20", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
