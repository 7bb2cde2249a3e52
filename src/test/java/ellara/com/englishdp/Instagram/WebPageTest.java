/*
 * Robolectric tests of WebPageActivity against files served from a temporary folder. The activity
 * opens a tag page; when its WebView client reports a post page finished, the tests expect it to
 * read that post's media JSON and download the picture or video the JSON names. The save, share
 * and send buttons then become visible and act on that file. A local media provider records what
 * saving writes to the gallery, and back handling is checked against the WebView's history.
 */
package ellara.com.englishdp.Instagram;

import static ellara.com.englishdp.TestServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import ellara.com.englishdp.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private String base;
    private WebPageActivity web;
    private ShadowWebView page;

    /**
     * Values from the last insert into the local media provider; null until something is saved.
     */
    private ContentValues gallery;

    /**
     * The gallery as the app's Android (targeting API 28) keeps it: it takes a picture's path, which Robolectric's
     * own media provider, following Android 10, refuses.
     */
    @Before
    public void gallery() {
        // Registers a provider under MediaStore's authority. Insert records the values and returns
        // the given uri with id 1; query and getType return null, and delete and update report 0
        // rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                gallery = values;
                return ContentUris.withAppendedId(uri, 1);
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Two post pages whose media JSON names a picture, and a video, of the server. */
    @Before
    public void server() throws Exception {
        // Serves the temporary folder with "{}" as the data. The string concatenations below need
        // base to end in a slash.
        base = TestServer.start("{}", files.getRoot());
        TestServer.picture(files.getRoot(), "m1.png", 8);
        // A picture post: is_video false and a single display resource whose src is m1.png on the
        // server.
        JSONObject media = new JSONObject().put("is_video", false)
                .put("display_resources", new JSONArray().put(new JSONObject().put("src", base + "m1.png")));
        new File(files.getRoot(), "p/abc").mkdirs();
        // Written as p/abc/media.json, the file name passed as parse_key below, with the media
        // nested under graphql.shortcode_media.
        Files.write(new File(files.getRoot(), "p/abc/media.json").toPath(),
                new JSONObject().put("graphql", new JSONObject().put("shortcode_media", media)).toString().getBytes());
        new File(files.getRoot(), "p/vid").mkdirs();
        Files.write(new File(files.getRoot(), "v1.mp4").toPath(), "a video's bytes".getBytes());
        // A video post: is_video true, a video_url of v1.mp4, and an empty display_resources
        // array.
        media = new JSONObject().put("is_video", true).put("video_url", base + "v1.mp4").put("display_resources", new JSONArray());
        Files.write(new File(files.getRoot(), "p/vid/media.json").toPath(),
                new JSONObject().put("graphql", new JSONObject().put("shortcode_media", media)).toString().getBytes());
        // tag_url and page give the first loaded URL, base + "tags/cats/", which the first test
        // asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class).putExtra("title", "Cats")
                .putExtra("parse_key", "media.json").putExtra("tag_type", 1).putExtra("page", "cats").putExtra("tag_url", base + "tags");
        web = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        page = shadowOf(web.webView);
    }

    @Test
    public void finishedPostPageDownloadsItsPictureForTheButtons() throws Exception {
        assertEquals(base + "tags/cats/", page.getLastLoadedUrl());
        // Before any post page finishes, the save button is hidden and a save only shows the
        // downloading notice.
        assertEquals(View.GONE, web.saveButton.getVisibility());
        web.onSaveClicked();
        assertEquals("Content is downloading please wait", ShadowToast.getTextOfLatestToast());

        // Calls the client's onPageFinished directly, as the WebView would after loading the post
        // page p/abc/.
        page.getWebViewClient().onPageFinished(web.webView, base + "p/abc/");
        waitFor(() -> web.saveButton.getVisibility() == View.VISIBLE);
        assertTrue(web.mediaFile.length() > 0);
        assertFalse(web.isVideo);
        assertEquals(View.VISIBLE, web.whatsAppButton.getVisibility());

        web.saveButton.performClick();
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        // A saved photo must reach the gallery with its file path in the DATA column.
        assertEquals(web.mediaFile.getPath(), gallery.getAsString(MediaStore.MediaColumns.DATA));
        web.shareButton.performClick();
        Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(web.mediaFile.getPath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // With nothing installed under the pinned package, the send button only shows a toast.
        // After a package of that name is installed, the click starts a chooser whose inner intent
        // targets it.
        web.whatsAppButton.performClick();
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(web.getPackageManager()).installPackage(whatsApp);
        web.whatsAppButton.performClick();
        Intent send = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
    }

    @Test
    public void finishedVideoPageDownloadsItsVideo() throws Exception {
        // Finishing the video post must download v1.mp4 and mark the media as video.
        page.getWebViewClient().onPageFinished(web.webView, base + "p/vid/");
        waitFor(() -> web.saveButton.getVisibility() == View.VISIBLE);
        assertTrue(web.isVideo);
        // The downloaded file must hold exactly the bytes served.
        assertArrayEquals("a video's bytes".getBytes(), Files.readAllBytes(web.mediaFile.toPath()));
        web.saveButton.performClick();
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
        web.shareButton.performClick();
        assertEquals("video/*", ((Intent) shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void backGoesBackInThePageHistoryThenLeaves() {
        // One ACTION_DOWN back event is reused for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the WebView can go back, back steps through its history and the activity stays;
        // once it can't, back finishes the activity.
        page.setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        page.setCanGoBack(false);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(web.isFinishing());
    }
}
