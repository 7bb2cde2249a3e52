/*
 * Turns each incoming push message that has a notification payload into a system notification that
 * opens the main screen when tapped. A message with no notification part makes onMessageReceived
 * throw, and the exception is only printed. A missing title or body means nothing is shown. Every
 * notification is posted with id 0, so a new one replaces the previous one instead of stacking.
 */
package ellara.com.englishdp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.parthsofttech.vajatumho.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showNotification(String title, String body) {
        if ((body != null) && (title != null)) {
            try {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP clears any activities above an existing MainActivity in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ONE_SHOT lets the pending intent be sent only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

                // Uses the device's default notification sound.
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder actionBuilder = new NotificationCompat.Builder(this);
                actionBuilder.setSmallIcon(R.mipmap.ic_launcher);
                actionBuilder.setContentTitle(title);
                actionBuilder.setContentText(body);
                // Tapping the notification also dismisses it.
                actionBuilder.setAutoCancel(true);
                actionBuilder.setSound(defaultSoundUri);
                actionBuilder.setContentIntent(pendingIntent);
                //noinspection ConstantConditions
                NotificationManager notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE);
                //noinspection ConstantConditions
                notificationManager.notify(0,actionBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
