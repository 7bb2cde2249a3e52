/*
 * Plays a video passed in through intent extras and offers save and share actions. onCreate reads
 * video_url, image_url, adsCount and position, wires three floating buttons to click listeners and
 * sets up the player. prepareDownload shows the progress views on the UI thread and starts a
 * ChangeQualityRunnable on AsyncTask's executor. downloadMedia streams a URL to a file and reports
 * through onFileReady, which posts the outcome back to the UI thread. Media type 1 is saved under
 * the public Pictures folder in an app-named directory with a random name; any other type
 * overwrites a single cached images/video.mp4, which shareVideo then shares through a
 * FileProvider.
 */
package ellara.com.englishdp.VideoFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.parthsofttech.vajatumho.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import ellara.com.englishdp.AppApplication;

public class VideoPlayActivity extends AppCompatActivity {
    VideoView videoView;
    String videoUrl;
    String imageUrl;
    private int adsCount;
    private int mediaType = 1;
    private int position;
    ProgressBar downloadProgress;
    TextView downloadText;
    RelativeLayout progressLayout;
    FloatingActionButton whatsAppButton;
    FloatingActionButton shareButton;
    FloatingActionButton saveButton;

    /**
     * Notifies user when the download completes/fails
     */
    private void onFileReady(File media, int mediaType) {
        // Posts a DownloadResultRunnable to the UI thread; downloadMedia calls this with the media
        // type after success and with null and 0 after any exception, so a null file with type 0
        // means failure.
        try {
            runOnUiThread(new DownloadResultRunnable(this, media, mediaType));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download media from network.
     */
    void downloadMedia(String srcUrl, int mediaType) {
        // Does blocking network and file I/O, so it must run off the UI thread; Android throws
        // NetworkOnMainThreadException for network access on the main thread.
        try {
            if (mediaType == 1) {
                Random random = new Random();
                // The file name is a random int plus the extension taken from the URL, e.g. 42.png
                // for a .png URL; the number can be negative.
                String extension = MimeTypeMap.getFileExtensionFromUrl(srcUrl);
                String name = random.nextInt() + "." + extension;
                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File mediaStorageDir = new File(root + "/" + getString(R.string.app_name));
                // Creates the app-named folder in Pictures on the first save.
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                File file = new File(mediaStorageDir, name);
                Log.v("LOG_TAG", "PATH: " + file.getPath());
                URL url = new URL(srcUrl);
                long startTime = System.currentTimeMillis();
                Log.i("ContentValues", "image download beginning: " + srcUrl);

                URLConnection ucon = url.openConnection();
                // A single read may wait 5 seconds and the connection 30 seconds; a timeout throws
                // into the catch, which reports failure.
                ucon.setReadTimeout(5000);
                ucon.setConnectTimeout(30000);

                InputStream is = ucon.getInputStream();
                BufferedInputStream inStream = new BufferedInputStream(is, 1024 * 5);

                FileOutputStream outStream = new FileOutputStream(file);
                byte[] buff = new byte[5 * 1024];

                //Read bytes (and store them) until there is nothing more to read(-1)
                int len;
                // Copies in 5 KB chunks until read returns -1 at end of stream, writing only len
                // bytes each time because the last read may not fill the buffer.
                while ((len = inStream.read(buff)) != -1) {
                    outStream.write(buff, 0, len);
                }

                //clean up
                outStream.flush();
                outStream.close();
                inStream.close();

            } else {
                // Other media types go to a fixed name in the app's cache images folder, so each
                // download replaces the previous video; shareVideo reads this same path.
                File mediaStorage = new File(getCacheDir(), "images");
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();
                }

                // The output file is opened before connecting, so a failed connection leaves an
                // empty video.mp4 behind.
                FileOutputStream outStream = new FileOutputStream(mediaStorage + "/" + "video.mp4");

                URL url = new URL(srcUrl);
                long startTime = System.currentTimeMillis();
                Log.i("ContentValues", "image download beginning: " + srcUrl);

                URLConnection ucon = url.openConnection();
                ucon.setReadTimeout(5000);
                ucon.setConnectTimeout(30000);

                InputStream is = ucon.getInputStream();
                BufferedInputStream inStream = new BufferedInputStream(is, 1024 * 5);

                byte[] buff = new byte[5 * 1024];

                //Read bytes (and store them) until there is nothing more to read(-1)
                int len;
                while ((len = inStream.read(buff)) != -1) {
                    outStream.write(buff, 0, len);
                }

                //clean up
                outStream.flush();
                outStream.close();
                inStream.close();

                // Elapsed time uses integer division, so a download under one second logs 0 sec.
                Log.i("ContentValues", "download completed in "
                        + ((System.currentTimeMillis() - startTime) / 1000)
                        + " sec");
            }
            onFileReady(new File(""), mediaType);

        } catch (Exception e) {
            onFileReady(null, 0);
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress UI and starts the download in the background.
     */
    final void prepareDownload(int mediaType) {
        // The progress UI is posted to the UI thread first, and then the work is queued on
        // AsyncTask's shared serial executor, behind any other AsyncTask work in the app.
        try {
            runOnUiThread(new ShowControlsRunnable(this));

            // Download the media in a background thread...
            AsyncTask.execute(new ChangeQualityRunnable(this, mediaType));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the player, registers PlaybackEndListener for the prepared event and
     * PlaybackStartListener for completion, then sets the URI from the intent; a null URL makes
     * Uri.parse throw, and the catch only prints it.
     */
    private void initVideo() {
        try {
            videoView = (VideoView) findViewById(R.id.video_view);
            videoView.setOnPreparedListener(new PlaybackEndListener(this));
            videoView.setOnCompletionListener(new PlaybackStartListener(this));
            videoView.setVideoURI(Uri.parse(videoUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the cached images/video.mp4 written by downloadMedia through the FileProvider
     * authority named here; getUriForFile throws if no provider with that authority is configured.
     * shareTarget 2 limits the intent to WhatsApp's package, and any other value lets the chooser
     * list every app that accepts video.
     */
    public void shareVideo(int shareTarget) {
        try {
            File mediaStorage = new File(getCacheDir(), "images");
            Uri imageUri = FileProvider.getUriForFile(this, "ellara.com.englishdp.fileprovider", new File(mediaStorage, "/video.mp4"));
            if (imageUri != null) {
                Intent shareIntent = new Intent();
                if (shareTarget == 2) {
                    shareIntent.setPackage("com.whatsapp");
                }
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                // The read grant lets the receiving app open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the app-wide interstitial, then finishes the activity directly instead of calling
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        try {
            AppApplication.instance.showInterstitialAd();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        downloadProgress = (ProgressBar) findViewById(R.id.downloadProgress);
        downloadText = (TextView) findViewById(R.id.downlaodTextView);
        progressLayout = (RelativeLayout) findViewById(R.id.progressBackground);
        // All progress views start hidden until prepareDownload shows them.
        downloadText.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

        whatsAppButton = (FloatingActionButton) findViewById(R.id.whatsAppButtonShare);
        shareButton = (FloatingActionButton) findViewById(R.id.ButtonShare);
        saveButton = (FloatingActionButton) findViewById(R.id.ButtonSave);

        // These keys match the extras VideoAdapter puts; adsCount defaults to 1 and position to 0
        // when missing.
        videoUrl = getIntent().getStringExtra("video_url");
        imageUrl = getIntent().getStringExtra("image_url");
        adsCount = getIntent().getIntExtra("adsCount", 1);
        position = getIntent().getIntExtra("position", 0);
        whatsAppButton.setOnClickListener(new QualityTwoClickListener(this));
        saveButton.setOnClickListener(new QualityOneClickListener(this));
        shareButton.setOnClickListener(new QualityThreeClickListener(this));
        // initVideo runs last because it reads videoUrl, which is set above.
        initVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
