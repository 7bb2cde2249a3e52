/*
 * Drives the live feed's row buttons and row clicks under Robolectric against the stub server,
 * then checks the clipboard, the intents the activity started, the saved files and the zoom
 * screen. Before each test, server() writes an 8-pixel PNG into a temporary folder that is handed
 * to the stub server, starts the main activity, and waits until the feed fragment holds both
 * items. Tests either bind a row directly with TestServer.bind or click a laid-out row with
 * clickRow. They read the activity shadow's queue of started activities in the same order the
 * clicks produced them.
 */
package ellara.com.englishdp.LiveFeed;

import static ellara.com.englishdp.TestServer.bind;
import static ellara.com.englishdp.TestServer.clickRow;
import static ellara.com.englishdp.TestServer.fragment;
import static ellara.com.englishdp.TestServer.startMain;
import static ellara.com.englishdp.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parthsofttech.vajatumho.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ellara.com.englishdp.MainActivity;
import ellara.com.englishdp.TestServer;
import ellara.com.englishdp.zoom.ZoomActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest {
    /**
     * Gives each test a fresh folder, which server() fills with the picture and passes to the stub
     * server as its file folder; this is why the picture's address ends in /p1.png.
     */
    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private MainActivity main;
    private RecyclerView list;

    /** A text message (id 2) above a picture (id 1). */
    @Before
    public void server() throws Exception {
        // Type 0 is a picture whose content is a file name and type 1 is text; the higher id is
        // shown first, so position 0 is the text row and position 1 the picture row.
        JSONArray feed = new JSONArray()
                .put(new JSONObject().put("id", 1).put("type", 0).put("content", "p1.png"))
                .put(new JSONObject().put("id", 2).put("type", 1).put("content", "Good morning"));
        // A size of 8 makes an 8x8 picture, and that width is what the row and the zoom screen are
        // later checked for.
        TestServer.picture(files.getRoot(), "p1.png", 8);
        TestServer.start(new JSONObject().put("feed", feed).toString(), files.getRoot());
        main = startMain();
        LiveFeedFragment live = fragment(main, LiveFeedFragment.class);
        // waitFor idles the main looper until both items have been added, failing after ten
        // seconds, so the list is only read once its adapter has them.
        waitFor(() -> live.items.size() == 2);
        list = live.getView().findViewById(R.id.liveRecylerView);
    }

    @Test
    public void textRowCopiesSendsToWhatsAppAndShares() {
        // bind creates and binds a fresh holder for position 0 without any layout pass, so the
        // buttons are clicked on a row that is not attached to the list.
        View row = bind(list, 0).itemView;
        row.findViewById(R.id.msgCopyButton).performClick();
        // Copy must place the message text itself on the system clipboard as the first clip item.
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.msgWhatsAppButton).performClick();
        // getNextStartedActivity removes intents from a queue, so each check has to follow its own
        // click in order.
        Intent whatsApp = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("Good morning", whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.msgShareButton).performClick();
        // Share wraps the send intent in a chooser, so the text is read from the inner intent
        // stored under EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Good morning", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, starting an intent that nothing resolves fails, and that is
        // how the second press reaches the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.findViewById(R.id.msgWhatsAppButton).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textRowOpensTheFullMessageFromTheDatabase() {
        // clickRow scrolls and lays the list out at 480x800 so a real holder exists, then clicks
        // its item view; bind cannot be used here because the row click is needed.
        clickRow(list, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent caught from the row click is replayed into a FullMessageActivity to check
        // that this screen shows and copies the same text.
        FullMessageActivity full = Robolectric.buildActivity(FullMessageActivity.class, intent).setup().get();
        assertEquals("Good morning", ((TextView) full.findViewById(R.id.messageTextView)).getText().toString());
        full.findViewById(R.id.msgCopyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) full.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pictureRowSavesTheShownPictureAsJpegWhenStorageMayBeWritten() throws Exception {
        View row = bind(list, 1).itemView;
        // Waits until the row's image view holds the 8-pixel bitmap, so the save acts on a picture
        // that is already shown.
        waitFor(() -> ((BitmapDrawable) ((android.widget.ImageView) row.findViewById(R.id.liveImageView)).getDrawable()).getBitmap().getWidth() == 8);
        // Saved pictures are expected in this subfolder of the shared pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Vajah Tum Ho");

        // Without the storage permission, the first click only requests it and must write nothing;
        // the exists() guard covers the case where the folder has not been created yet.
        row.findViewById(R.id.imageSaveButton).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(folder.exists() && folder.list().length > 0);

        // Once the permission is granted, the second click writes exactly one .jpg file, even
        // though the served file is a PNG, and passes its path and image/jpeg to the media
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row.findViewById(R.id.imageSaveButton).performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("image/jpeg"));
    }

    @Test
    public void pictureRowOpensTheZoomScreenWhichLoadsThePicture() throws Exception {
        // Position 1 is the picture row; clicking it starts the zoom screen with the picture's
        // address in the "uri" extra.
        clickRow(list, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getStringExtra("uri").endsWith("/p1.png"));
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class, intent).setup().get();
        android.widget.ImageView picture = zoom.findViewById(R.id.zoom_image);
        // The bitmap is awaited before checking width 8 and that the progress bar has been set to
        // GONE.
        waitFor(() -> picture.getDrawable() != null);
        assertEquals(8, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, ((ProgressBar) zoom.findViewById(R.id.progressBar)).getVisibility());
    }
}
