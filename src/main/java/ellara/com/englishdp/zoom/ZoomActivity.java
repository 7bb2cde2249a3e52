/*
 * Full-screen viewer for one image. start packs the image uri and two spec keys into the launch
 * intent, and onCreate reads them back and hands them to ZoomImageView.load together with the
 * progress bar. Leaving by back or by the home button shows an interstitial through AppApplication
 * before finishing. Pause and resume are reported to AppApplication.
 */
package ellara.com.englishdp.zoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.parthsofttech.vajatumho.R;

import ellara.com.englishdp.AppApplication;

public class ZoomActivity extends AppCompatActivity {

    public static void start(Activity activity, String uri,
                         String specKey, String altSpecKey) {
        Intent intent = new Intent(activity, ZoomActivity.class);
        // These extra keys must match the ones read in onCreate; a missing extra comes back as
        // null there.
        intent.putExtra("uri", uri);
        intent.putExtra("specKey", specKey);
        intent.putExtra("altSpecKey", altSpecKey);
        activity.startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        AppApplication.instance.showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);

        setContentView(R.layout.activity_zoom);

        String uri = getIntent().getStringExtra("uri");
        String specKey = getIntent().getStringExtra("specKey");
        String altSpecKey = getIntent().getStringExtra("altSpecKey");

        ProgressBar progressBar = findViewById(R.id.progressBar);
        ZoomImageView imageView = findViewById(R.id.zoom_image);
        // This load makes the progress bar visible; ZoomImageView hides it again once the image
        // for specKey arrives.
        imageView.load(uri, specKey, altSpecKey, progressBar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the action-bar up button. After finish, the call still falls through to the
        // superclass and returns its result.
        if (item.getItemId() == android.R.id.home) {
            AppApplication.instance.showInterstitialAd();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();
        AppApplication.onActivityPaused();
    }
    @Override
    protected void onResume() {
        super.onResume();
       AppApplication.onActivityResumed();
    }

}
