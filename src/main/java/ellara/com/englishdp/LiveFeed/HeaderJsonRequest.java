/*
 * Volley string request tied to a message fetch task that sends a fixed user agent and a JSON
 * content type in place of the default request headers.
 */
package ellara.com.englishdp.LiveFeed;

import java.util.HashMap;
import java.util.Map;

class HeaderJsonRequest extends com.android.volley.toolbox.StringRequest {
    final MessageFetchTask owner;

    HeaderJsonRequest(MessageFetchTask owner, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {

        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {

        // A new map is built on each call, so exactly these two headers are sent and nothing from
        // the base class is merged in.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", "user/YOUR_CLIENT_ID");
        headers.put("Content-Type", "Application/Json");
        return headers;
    }
}
