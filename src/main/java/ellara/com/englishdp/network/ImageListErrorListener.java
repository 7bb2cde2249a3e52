package ellara.com.englishdp.network;

import c.a.a.a.h;
import c.a.a.m;
import c.a.a.s;
import c.a.a.v;
import c.a.a.x;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class ImageListErrorListener  implements s.a {
    final ImageFetchTask task;
    ImageListErrorListener(ImageFetchTask task ) {
        this.task = task;
    }

    @Override
    public void a(x error) {
        m networkResponse = error.a;
        if (error instanceof v && networkResponse != null) {
            try {
                String jsonString = new String(networkResponse.b,
                        h.a(networkResponse.c, "utf-8"));

                JSONObject  response  =   new JSONObject(jsonString);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

    }
}
