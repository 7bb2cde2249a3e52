/*
 * Handles a failed Volley request for ImageFetchTask. Only a ServerError that carries a response
 * has its body read. The bytes are decoded with the charset from the response headers, falling
 * back to UTF-8, and parsed as JSON, and decoding or parse failures are printed. Nothing is passed
 * to the task or its callback, so no onImagesLoaded follows an error.
 */
package ellara.com.englishdp.network;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class ImageListErrorListener  implements Response.ErrorListener {
    final ImageFetchTask task;
    ImageListErrorListener(ImageFetchTask task ) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError && networkResponse != null) {
            try {
                String jsonString = new String(networkResponse.data,
                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));

                JSONObject  response  =   new JSONObject(jsonString);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

    }
}
