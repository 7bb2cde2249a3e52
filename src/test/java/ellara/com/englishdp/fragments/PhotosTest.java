/*
 * Robolectric tests of MainActivity's Photos tab, LiveFragment, against a TestServer that holds 15
 * pictures of list 10 and 3 of list 11. Before each test, server() writes only p15.png into the
 * served folder, opens pager page 3 and waits for the first 10 rows. The tests check ordering and
 * paging by id, and that a row picture is downloaded once and then taken from memory. They also
 * check that a memory trim recycles only a bitmap no row shows any more, and that the save,
 * WhatsApp and share buttons each store a picture.
 */
package ellara.com.englishdp.fragments;

import static ellara.com.englishdp.TestServer.bind;
import static ellara.com.englishdp.TestServer.fragment;
import static ellara.com.englishdp.TestServer.startMain;
import static ellara.com.englishdp.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ellara.com.englishdp.MainActivity;
import ellara.com.englishdp.TestServer;
import ellara.com.englishdp.model.TimedName;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private LiveFragment photos;
    private RecyclerView list;

    /** 15 pictures of the Photos list (cid 10), ids 1 to 15, and 3 of another list. */
    @Before
    public void server() throws Exception {
        JSONArray pictures = new JSONArray();
        for (int id = 1; id <= 18; id++) {
            // Ids 16 to 18 belong to list 11 and must never reach the Photos rows; the first row
            // being id 15 shows that the filter held.
            pictures.put(new JSONObject().put("id", id).put("cid", id <= 15 ? 10 : 11).put("url", "p" + id + ".png"));
        }
        TestServer.picture(files.getRoot(), "p15.png", 8);
        TestServer.start(new JSONObject().put("pictures", pictures).toString(), files.getRoot());
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        photos = fragment(main, LiveFragment.class);
        waitFor(() -> photos.items.size() >= 10);
        list = photos.getView().findViewById(R.id.recycler_view);
    }

    /**
     * A row's getTime() gives back the picture id, as the assertions below rely on.
     */
    private long id(int position) {
        return ((TimedName) photos.items.get(position)).getTime();
    }

    @Test
    public void picturesShowInRowsAndTheNextPageFollowsTheLastId() throws Exception {
        // The first page holds ids 15 down to 6, newest first.
        for (int i = 0; i < 10; i++) {
            assertEquals(15 - i, id(i));
        }
        // Binding the fifth row from the end asks for the next page. Only ids 5 to 1 are left
        // below 6, so the list stops at 15 with id 1 last.
        bind(list, photos.items.size() - 5);
        waitFor(() -> photos.items.size() == 15);
        assertEquals(5, id(10));
        assertEquals(1, id(14));
    }

    @Test
    public void rowPictureComesFromTheServerThenFromTheMemoryCache() throws Exception {
        ImageView first = bind(list, 0).itemView.findViewById(R.id.pictureImageView);
        waitFor(() -> ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 8);
        Bitmap loaded = ((BitmapDrawable) first.getDrawable()).getBitmap();

        // a second load of the url is served at once, with no request
        ImageView second = bind(list, 0).itemView.findViewById(R.id.pictureImageView);
        // The same Bitmap object, shown without any wait, proves that the second bind took the
        // picture from memory instead of downloading it again.
        assertSame(loaded, ((BitmapDrawable) second.getDrawable()).getBitmap());
    }

    private static Bitmap shown(RecyclerView.ViewHolder row) {
        ImageView view = row.itemView.findViewById(R.id.pictureImageView);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // This gives null while the row still shows anything other than an 8-wide picture from the
        // server, which lets the waits poll until the load lands.
        return bitmap.getWidth() == 8 ? bitmap : null;
    }

    @Test
    public void trimKeepsThePicturesRowsShowAndEvictsOneThatNoRowShows() throws Exception {
        // written only now, so that no row of the list itself shows them
        TestServer.picture(files.getRoot(), "p14.png", 8);
        TestServer.picture(files.getRoot(), "p13.png", 8);
        RecyclerView.ViewHolder first = bind(list, 0);
        RecyclerView.ViewHolder second = bind(list, 1);
        waitFor(() -> shown(first) != null && shown(second) != null);
        // Row 1 now shows p14. Rebinding the same holder to row 2 gives its image view p13, which
        // leaves p14 with no row showing it.
        Bitmap replaced = shown(second);
        list.getAdapter().onBindViewHolder(second, 2);
        waitFor(() -> shown(second) != null);

        // A moderate trim must recycle the bitmap of p14 but keep those of p15 and p13, which rows
        // still show.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
        assertFalse(shown(first).isRecycled());
        assertFalse(shown(second).isRecycled());
        assertTrue(replaced.isRecycled());
    }

    @Test
    public void rowSavesSendsToWhatsAppAndSharesThePicture() throws Exception {
        // The three clicks below write into the public Pictures folder, so the storage permission
        // is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View row = bind(list, 0).itemView;
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Vajah Tum Ho");
        row.findViewById(R.id.saveMessageButton).performClick();
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.whatsMessageButton).performClick();
        row.findViewById(R.id.shareMessageButton).performClick();
        // Each button stores its own file and hands it to the media scanner, so three clicks give
        // three files and three scanned paths.
        assertEquals(3, folder.listFiles().length);
        assertEquals(3, ShadowMediaScannerConnection.getSavedPaths().size());
    }
}
