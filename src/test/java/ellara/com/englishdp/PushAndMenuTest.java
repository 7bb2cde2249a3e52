/*
 * Covers the push message service, the token refresh service, the main menu entries and the exit
 * dialog. push() builds the messaging service, delivers a RemoteMessage made from a bundle holding
 * a title and a body, and returns the notifications the service's notification manager shadow
 * holds. The menu and back tests start the stub server first because they launch MainActivity.
 * They then click through the activity shadow and read each started intent right after the action
 * that produced it.
 */
package ellara.com.englishdp;

import static ellara.com.englishdp.TestServer.startMain;
import static ellara.com.englishdp.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.parthsofttech.vajatumho.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAndMenuTest {
    /**
     * Each call builds a new service instance and reads the notifications from that service's
     * NotificationManager shadow.
     */
    private static List<Notification> push(String title, String body) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        service.onMessageReceived(new RemoteMessage(data));
        return shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensTheApp() {
        List<Notification> shown = push("New messages", "20 new Shayari");
        assertEquals(1, shown.size());
        assertEquals("New messages", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("20 new Shayari", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The pending intent's saved intent shows that tapping the notification opens
        // MainActivity.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void pushMessageWithoutTitleOrBodyShowsNothing() {
        // A message lacking either the title or the body must post no notification.
        assertTrue(push("New messages", null).isEmpty());
        assertTrue(push(null, "20 new Shayari").isEmpty());
    }

    @Test
    public void refreshedTokenIsTaken() {
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get().onTokenRefresh();
        // The token service logs under this tag, and only the first entry's text is checked.
        assertEquals("Refreshed token received", ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }

    @Test
    public void menuOpensAboutUsSharesTheAppAndOpensStorePages() throws Exception {
        TestServer.start("{}", new File("."));
        MainActivity main = startMain();
        // Each menu click queues one started activity, which is read back in order straight after
        // the click.
        shadowOf(main).clickMenuItem(R.id.action_aboutus);
        assertEquals(AboutUs.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_shareAppLink);
        // Share goes through a chooser, so its text is read from the inner intent and must end
        // with the same details?id= suffix that rate us opens.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.app"));
        shadowOf(main).clickMenuItem(R.id.action_rateus);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_otherapp);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Back opens the exit dialog; the chosen button is pressed and the looper idled once so that
     * button's action runs.
     */
    private static void answerExitDialog(MainActivity main, int button) throws Exception {
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        waitFor(() -> true);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        TestServer.start("{}", new File("."));
        MainActivity main = startMain();
        // Negative must leave the activity running, neutral opens the store page, and positive
        // finishes it; finishing comes last because the first two answers need a live activity to
        // call back on.
        answerExitDialog(main, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        answerExitDialog(main, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", shadowOf(main).getNextStartedActivity().getDataString());
        answerExitDialog(main, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
