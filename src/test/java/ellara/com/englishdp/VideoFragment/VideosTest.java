/*
 * Robolectric tests that open MainActivity's video tab against a TestServer holding 15 videos, and
 * check the list's first page, its thumbnail, the next page, pull-to-refresh and moving past
 * failing addresses. Each test starts from server(), which writes only the thumbnail of video 15
 * and empties the fragment's static list. Each test reaches the list through openVideos(), which
 * waits for the first page of 10.
 */
package ellara.com.englishdp.VideoFragment;

import static ellara.com.englishdp.TestServer.bind;
import static ellara.com.englishdp.TestServer.fragment;
import static ellara.com.englishdp.TestServer.startMain;
import static ellara.com.englishdp.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.parthsofttech.vajatumho.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ellara.com.englishdp.MainActivity;
import ellara.com.englishdp.TestServer;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private String base;

    /** 15 videos, ids 1 to 15, each with its thumbnail. */
    @Before
    public void server() throws Exception {
        JSONArray videos = new JSONArray();
        for (int id = 1; id <= 15; id++) {
            videos.put(new JSONObject().put("id", id).put("url", "v" + id + ".mp4").put("image", "t" + id + ".png"));
        }
        TestServer.picture(files.getRoot(), "t15.png", 8);
        base = TestServer.start(new JSONObject().put("videos", videos).toString(), files.getRoot());
        // The list is static, so it keeps the rows of an earlier test unless it is emptied here;
        // without this, the size waits below could pass at once.
        VideoListFragment.videos.clear();
    }

    private VideoListFragment openVideos() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4);
        VideoListFragment fragment = fragment(main, VideoListFragment.class);
        // At least 10 rows means the first page has arrived, and every test counts from this
        // state.
        waitFor(() -> VideoListFragment.videos.size() >= 10);
        return fragment;
    }

    private static long id(int position) {
        return ((VideoItem) VideoListFragment.videos.get(position)).getVideoId();
    }

    @Test
    public void listShowsThumbnailsPagesAndRefreshes() throws Exception {
        VideoListFragment fragment = openVideos();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Rows come newest first, so the first row is id 15, and its relative url comes back
        // prefixed with the server's address.
        assertEquals(15, id(0));
        assertEquals(base + "v15.mp4", ((VideoItem) VideoListFragment.videos.get(0)).url);
        ImageView thumbnail = bind(list, 0).itemView.findViewById(R.id.video_image);
        // Width 8 marks the picture written in server(), so this waits until row 0 shows the
        // downloaded thumbnail rather than whatever it showed before.
        waitFor(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 8);

        // Binding row 5 of the 10 loaded asks for the next page. That page holds the 5 ids below
        // 6, so the list grows to 15 with id 5 at position 10.
        bind(list, 5);
        waitFor(() -> VideoListFragment.videos.size() == 15);
        assertEquals(5, id(10));

        new VideoRefreshListener(fragment).onRefresh();
        // onRefresh empties the list at once and then loads the first page again, so the list
        // comes back to 10 rows led by id 15.
        assertEquals(0, VideoListFragment.videos.size());
        waitFor(() -> VideoListFragment.videos.size() == 10);
        assertEquals(15, id(0));
    }

    @Test
    public void whenAnAddressFailsTheRequestGoesToTheNextOne() throws Exception {
        String dead = TestServer.reply(500, "{}");
        // Both addresses answer 500 to every request, yet the list still fills with id 15 first,
        // so a failed request did not stop the load.
        System.setProperty("englishdp.video.url1", dead);
        System.setProperty("englishdp.video.url2", dead);
        openVideos();
        assertEquals(15, id(0));
    }
}
