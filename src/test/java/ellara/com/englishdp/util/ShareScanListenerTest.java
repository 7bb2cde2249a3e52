/*
 * Robolectric tests of ShareScanListener.onScanCompleted, the step after the media scanner has
 * taken a saved picture. Save mode only shows a toast, while WhatsApp and share modes start a
 * chooser around a send intent carrying the scanned content uri.
 */
package ellara.com.englishdp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What happens once the media scanner has taken a saved picture. */
@RunWith(RobolectricTestRunner.class)
public class ShareScanListenerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Uri scanned = Uri.parse("content://media/external/images/media/7");

    private Intent sent(int mode) {
        new ShareScanListener(mode, activity).onScanCompleted("/pictures/Image-1.jpg", scanned);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // A send starts a chooser, and the intent inside it is returned; the result is null when
        // nothing was started, as in save mode.
        return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void savedPictureIsAnnouncedAndNotSent() {
        assertNull(sent(ImageSaver.SAVE));
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppAndShareSendTheScannedJpeg() {
        Intent whatsApp = sent(ImageSaver.WHATSAPP);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("image/jpeg", whatsApp.getType());
        assertEquals(scanned, whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
        // getNextStartedActivity takes each started intent off the queue, so this second call sees
        // only the share intent.
        Intent share = sent(ImageSaver.SHARE);
        assertNull(share.getPackage());
        assertEquals(scanned, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
