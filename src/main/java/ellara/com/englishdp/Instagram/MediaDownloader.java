/*
 * Fetches a page's JSON description of a post in the background, picks its video or first image,
 * and downloads that to local storage. The file is then reported to a callback on the main thread.
 * The constructor starts the chain at once. JsonFetchTask reads the text, and its onPostExecute
 * parses it and starts a FileDownloadTask, whose onPostExecute calls
 * DownloadCallback.onMediaReady. Because the callback is read only at that last step, setCallback
 * can be called right after the constructor. A failure at any stage ends the chain without a
 * callback.
 */
package ellara.com.englishdp.Instagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.parthsofttech.vajatumho.R;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaDownloader {

    /**
     * Read on the main thread when a download finishes; if it is still null then, the result is
     * dropped.
     */
    DownloadCallback callback;
    Context context;

    /**
     * Starts fetching right away; str is the full URL of the JSON to read.
     */
    public MediaDownloader(Context context, String str) {
        this.context = context;
        fetchPageJson(str);
    }

    private void fetchPageJson(String pageLink) {
        try {

            AsyncTask<String, Void, String> processJson = new JsonFetchTask();

            processJson.execute(pageLink);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(DownloadCallback downloadCallback) {
        callback = downloadCallback;
    }

    /**
     * Receives the downloaded file and whether the post was a video; it is called only with a
     * non-null file.
     */
    public interface DownloadCallback {
        /* returns file and boolean is video or not */
        void onMediaReady(File file, boolean isVideo);
    }


    /**
     * Reads the URL in params[0] as text on a background thread, then parses it on the main thread
     * and starts the media download.
     */
    public class JsonFetchTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            URL jsonUrl = null;
            BufferedReader jsonStream = null;
            String pageBuilder = null;

            try {
                /*Get page source code at jsonUrl*/
                jsonUrl = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) jsonUrl.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setReadTimeout(10000 /* milliseconds */);
                urlConnection.setConnectTimeout(15000 /* milliseconds */);

                urlConnection.setDoOutput(true);

                urlConnection.connect();
                /* Wrap InputStream with BufferedReader*/
                jsonStream = new BufferedReader(
                        new InputStreamReader(jsonUrl.openStream()));

                StringBuilder sb = new StringBuilder();

                String inputString;
                // Each line gets a newline appended, so the text keeps its line breaks; the JSON
                // parser ignores them.
                while ((inputString = jsonStream.readLine()) != null) {
                    sb.append(inputString).append("\n");
                }
                jsonStream.close();
                pageBuilder = sb.toString();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Null when the URL was malformed or any read failed, which stops the chain in
            // onPostExecute.
            return pageBuilder;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e(" Json Response", result + "");
            if (result != null) {
                parseJsonMedia(result);
            }
        }

        /**
         * Expects graphql.shortcode_media with is_video and display_resources, plus video_url for
         * videos. A missing key throws a JSONException, which is printed and ends the chain.
         */
        private void parseJsonMedia(String jsonStr) {
            try {
                JSONObject videoJson, shortCodeMedia;
                JSONArray displayResources;

                videoJson = new JSONObject(jsonStr).getJSONObject("graphql");
                shortCodeMedia = videoJson.getJSONObject("shortcode_media");

                boolean isVideo = shortCodeMedia.getBoolean("is_video");

                displayResources = shortCodeMedia.getJSONArray("display_resources");
                // Videos are fetched from video_url, and images from the src of the first
                // display_resources entry. If the post is not a video and the array is empty,
                // nothing is downloaded.
                if (isVideo) {
                    String videoUrl = shortCodeMedia.getString("video_url");
                    FileDownloadTask fileDownloadTask = new FileDownloadTask();
                    // The flag travels as a string because the task takes String parameters;
                    // doInBackground parses it back.
                    fileDownloadTask.execute(videoUrl, String.valueOf(isVideo));
                } else if (displayResources.length() > 0) {
                    String imageUrl = ((JSONObject) displayResources.get(0)).getString("src");
                    FileDownloadTask fileDownloadTask = new FileDownloadTask();
                    fileDownloadTask.execute(imageUrl, String.valueOf(isVideo));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }


    /**
     * Downloads one media file on a background thread; params[0] is the URL and params[1] is
     * "true" or "false" for video.
     */
    private class FileDownloadTask extends AsyncTask<String, Void, File> {

        /**
         * Set in doInBackground and read in onPostExecute, so the callback gets the same flag that
         * chose the download path.
         */
        boolean isVideo;

        /**
         * Saves the raw bytes of a video into a folder named after the app under the external
         * storage root, and returns the file, or null on an IO error.
         */
        private File downloadVideo(String videoUrl) {
            try {

                File mediaFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getResources().getString(R.string.app_name) + "/");
                if (!mediaFolder.exists())
                    mediaFolder.mkdirs();

                // The extension is everything from the URL's last dot, so a URL ending in clip.mp4
                // gives ".mp4".
                String extension = videoUrl.substring(videoUrl.lastIndexOf("."));

                // Named "v_" plus the current time in milliseconds plus the extension.
                File mediaFile = new File(mediaFolder, "v_" + System.currentTimeMillis() + extension);
                if (mediaFile.exists()) {
                    mediaFile.delete();
                }

                //Output stream where we will save the file
                DataOutputStream out;

                URL urlc = new URL(videoUrl);
                int contentLength = urlc.openConnection().getContentLength();

                DataInputStream stream = new DataInputStream(urlc.openStream());

                // The whole body is held in memory: the buffer is sized from the reported content
                // length, and readFully fills exactly that many bytes.
                byte[] buffer = new byte[contentLength];
                stream.readFully(buffer);
                stream.close();

                out = new DataOutputStream(new FileOutputStream(mediaFile));
                out.write(buffer);    // Write the data to the local file
                out.flush();
                out.close();
                return mediaFile;

            } catch (IOException e) {
                return null;
            }

        }

        /**
         * Decodes the image into a Bitmap and writes it back out as a JPEG at quality 100 in the
         * app's external Pictures directory. Returns null if decoding gives no bitmap or on an IO
         * error.
         */
        public File downloadImage(String url) {
            File file = null;

            try {

                URL myURL = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) myURL.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (bitmap != null) {
                    String fname = "Image-" + new Random().nextInt(10000);
                    // The name is the app name, then the current time in milliseconds, then
                    // ".jpg".
                    file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), (context.getResources().getString(R.string.app_name))+System.currentTimeMillis()+".jpg");

                    if (file.exists()) {
                        file.delete();
                    }

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();


                }

                return file;

            } catch (IOException e) {

                e.printStackTrace();
                return null;
            }
        }


        @Override
        protected File doInBackground(String... params) {
            System.out.println("doInBackground");
            // Parsed with Boolean.parseBoolean, so anything other than "true" (ignoring case)
            // takes the image path.
            isVideo = Boolean.parseBoolean(params[1]);
            if (isVideo) {
                return downloadVideo(params[0]);
            } else {
                return downloadImage(params[0]);
            }

        }


        @Override
        protected void onPostExecute(File filePath) {
            // A null file means the download failed; the callback is then skipped, so callers only
            // ever get a real file.
            if (filePath != null) {
                Log.e("e", "Got a Final File String");
                if (callback != null) {
                    callback.onMediaReady(filePath, isVideo);
                }
            }
        }

    }
}
