/*
 * Volley error listener for video-list requests that retries through the owning loader and then
 * inspects server error bodies. Each failure raises the loader's shared retryCount, which
 * requestVideos uses to pick the server. The first two failures send the request again to the next
 * server, and the third stops. A ServerError that carries a response is then decoded with its
 * declared charset, falling back to UTF-8, and parsed as JSON. The parsed result is not kept, and
 * decode or parse errors are only printed.
 */
package ellara.com.englishdp.VideoFragment;

import android.util.Log;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class VideoErrorListener implements com.android.volley.Response.ErrorListener {
    final VideoListLoader owner;

    VideoErrorListener(VideoListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", "error => " + error.toString());
        // Trace: a count of 0 becomes 1 and retries on the second server, 1 becomes 2 and retries
        // on the third, and 2 becomes 3 and sends nothing more.
        owner.retryCount++;
        if (owner.retryCount <= 2) {
            owner.requestVideos();
        }
        // The body check runs after the retry is queued, so it never holds the retry back;
        // networkResponse is null when no HTTP response was received.
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError && networkResponse != null) {
            try {
                String res = new String(networkResponse.data,
                        com.android.volley.toolbox.HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                // Parsed only to check that the body is JSON
                new JSONObject(res);
            } catch (UnsupportedEncodingException e1) {
                // Couldn't properly decode data to string
                e1.printStackTrace();
            } catch (JSONException e2) {
                // returned data is not JSONObject?
                e2.printStackTrace();
            }
        }
    }
}
