/*
 * Shows one feed message in full: it reads the id and type extras, fetches the text from
 * FeedDbHelper and puts it in both text views. The three buttons send the text of messageView
 * through ImageSaver. A banner is loaded only when the network is available, and pause and resume
 * are forwarded to the banner and to AppApplication.
 */
package ellara.com.englishdp.LiveFeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parthsofttech.vajatumho.R;

import ellara.com.englishdp.AppApplication;

public class FullMessageActivity extends AppCompatActivity {

    /**
     * Stays null when there was no network at onCreate; onPause and onResume check for that.
     */
    AdView adView;

    TextView messageView;
    private TextView titleView;
    Button copyButton, whatsAppButton, shareButton;

    @Override
    public void onBackPressed() {
        // Back simply finishes the activity.
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_message);
        try {
            messageView = findViewById(R.id.messageTextView);
            titleView = findViewById(R.id.titleTextView);
            copyButton = findViewById(R.id.msgCopyButton);
            whatsAppButton = findViewById(R.id.msgWhatsAppButton);
            shareButton = findViewById(R.id.msgShareButton);

            Intent intent = getIntent();
            // The defaults are id 0 and type 1 (text) if an extra is absent.
            long messageId = intent.getLongExtra("id", 0L);
            int type = intent.getIntExtra("type", 1);
            String message = FeedDbHelper.getMessage(messageId, type);
            if (message != null) {
                messageView.setText(message);
                titleView.setText(message);
            }

            // These listeners read messageView at click time, so they send whatever is shown,
            // which is empty if no message was found.
            copyButton.setOnClickListener(new CopyImageClickListener(this));
            whatsAppButton.setOnClickListener(new WhatsAppImageClickListener(this));
            shareButton.setOnClickListener(new ShareImageClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppApplication.isNetworkAvailable()) {
            // The view is only looked up here, and FullAdListener depends on this field being set.
            adView = (AdView) findViewById(R.id.adView);
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new FullAdListener(this, adRequest));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button finishes the activity, and the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        AppApplication.onActivityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        AppApplication.onActivityResumed();
    }
}
