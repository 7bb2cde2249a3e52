/*
 * Volley listener that passes each parsed JSON response to the owning message fetch task's
 * handleResponse method.
 */
package ellara.com.englishdp.LiveFeed;

import org.json.JSONObject;

class JsonResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final MessageFetchTask parent;
    JsonResponseListener(MessageFetchTask task) {
        this.parent = task;
    }

    @Override
    public void onResponse(JSONObject response) {
        parent.handleResponse(response);
    }
}
