/*
 * Fetches one batch of videos over HTTP with Volley and hands the "data" array to a listener.
 * requestVideos picks a server from retryCount, appends the API path, and queues a POST whose body
 * VideoListRequest builds from categoryId. VideoResponseListener passes the reply to
 * parseResponse, while VideoErrorListener raises retryCount and calls requestVideos again.
 * setListener must be called before a reply arrives; otherwise the callback in parseResponse
 * throws and the exception is only printed.
 */
package ellara.com.englishdp.VideoFragment;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListLoader {
    private VideoListListener listener;
    /**
     * Shared with VideoErrorListener, which increments it; requestVideos reads it to select the
     * server.
     */
    int retryCount = 0;
    private final int primaryServer = 0;
    private final int secondaryServer = 1;
    private final int fallbackServer = 2;
    Context context;
    /**
     * Sent as "id" in the request body; VideoListFragment passes the last video id here, 0 for the
     * first batch.
     */
    long categoryId;
    public VideoListLoader(Context context, long categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        retryCount = 0;
    }

    public void requestVideos() {
        Log.e("e","Id = "+categoryId);
        // A new request queue is created on each call, including retries.
        com.android.volley.RequestQueue mRequestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this.context);
        String url;
        // Mapping: 0 uses the first property, 1 the second, 2 the third, and any higher count the
        // first again; each system property falls back to a built-in address when unset.
        if (this.retryCount == primaryServer){
            url = System.getProperty("englishdp.video.url1", "https://api.example:8443/");
        } else if (this.retryCount == secondaryServer){
            url = System.getProperty("englishdp.video.url2", "http://api.example:8080/");
        } else if (this.retryCount == fallbackServer) {
            url = System.getProperty("englishdp.video.url3", "http://203.0.113.10:8080/");
        } else {
            url = System.getProperty("englishdp.video.url1", "https://api.example:8443/");
        }
        url = url +"video/api/v1/getvideoshindi";
        // 1 is the POST method
        VideoListRequest json = new VideoListRequest(this, 1, url, new VideoResponseListener(this), new VideoErrorListener(this));
        mRequestQueue.add(json);
    }

    /**
     * Only a reply whose "error" field is 0 reaches the listener. Any other value, or a missing
     * field or data array, produces no callback, and parse exceptions are printed.
     */
    void parseResponse(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            int error = jsonObject.getInt("error");
            if (error == 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                listener.onVideosLoaded(jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setListener(VideoListListener listener) {
        this.listener = listener;
    }

    public interface VideoListListener {
        void onVideosLoaded(JSONArray jsonArray);
    }
}
