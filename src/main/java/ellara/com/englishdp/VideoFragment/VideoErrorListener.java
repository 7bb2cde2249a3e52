package ellara.com.englishdp.VideoFragment;

import android.util.Log;

import c.a.a.v;
import c.a.a.x;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class VideoErrorListener implements c.a.a.s.a_2 {
    final VideoListLoader owner;

    VideoErrorListener(VideoListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a(x error) {
        Log.d("ERROR", "error => " + error.toString());
        owner.retryCount++;
        if (owner.retryCount <= 2) {
            owner.requestVideos();
        }
        c.a.a.m networkResponse = error.a;
        if (error instanceof v && networkResponse != null) {
            try {
                String res = new String(networkResponse.b,
                        c.a.a.a.h.a(networkResponse.c, "utf-8"));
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
