/*
 * Tests the video screen against a stub server whose folder holds one file, v1.mp4, written from
 * fixed bytes. play() builds VideoPlayActivity from an intent carrying the video and thumbnail
 * addresses. Playback is driven by calling the listeners the activity registered on its VideoView
 * shadow. The save, share and failure tests click a button, wait on the toast text, and compare
 * the downloaded bytes with the served ones.
 */
package ellara.com.englishdp.VideoFragment;

import static ellara.com.englishdp.TestServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.parthsofttech.vajatumho.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

import ellara.com.englishdp.TestServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
    /**
     * Served as v1.mp4; every downloaded copy must match these bytes exactly.
     */
    private static final byte[] VIDEO = "a video's bytes".getBytes();
    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private String base;

    @Before
    public void server() throws Exception {
        Files.write(new File(files.getRoot(), "v1.mp4").toPath(), VIDEO);
        base = TestServer.start("{}", files.getRoot());
    }

    /**
     * Only v1.mp4 exists in the served folder, so the thumbnail address t1.png has no file behind
     * it.
     */
    private VideoPlayActivity play(String video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("video_url", base + video).putExtra("image_url", base + "t1.png");
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheRowsVideoAndRestartsItWhenItEnds() {
        VideoPlayActivity play = play("v1.mp4");
        ShadowVideoView video = Shadow.extract(play.videoView);
        assertEquals(base + "v1.mp4", video.getVideoURIString());
        // The shadow does not play media, so the test fires the prepared and completion callbacks
        // itself; after completion the position must be back at 0 and the video started again.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        play.videoView.seekTo(4000);
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(0, play.videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void saveDownloadsTheVideoIntoThePictureFolder() throws Exception {
        VideoPlayActivity play = play("v1.mp4");
        play.findViewById(R.id.ButtonSave).performClick();
        // Saving downloads in the background until the completion toast shows, and waitFor polls
        // for that toast for up to ten seconds.
        waitFor(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Vajah Tum Ho").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(VIDEO, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void whatsAppSendsTheDownloadThroughTheFileProvider() throws Exception {
        VideoPlayActivity play = play("v1.mp4");
        play.findViewById(R.id.whatsAppButtonShare).performClick();
        waitFor(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        // The send intent arrives wrapped in a chooser; its stream is a file provider content
        // address for images/video.mp4, and that file under the cache directory must hold the
        // downloaded bytes.
        Intent send = shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse("content://ellara.com.englishdp.fileprovider/images/video.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(play.getCacheDir(), "images/video.mp4").toPath()));
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        // missing.mp4 is not in the served folder, so the download fails, the failure toast
        // appears and no activity is started.
        VideoPlayActivity play = play("missing.mp4");
        play.findViewById(R.id.ButtonShare).performClick();
        waitFor(() -> "Download Fail, check your Internet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(play).getNextStartedActivity());
    }
}
