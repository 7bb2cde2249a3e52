package ellara.com.englishdp.LiveFeed;

import org.json.JSONObject;

class JsonResponseListener implements c.a.a.s.b_2<JSONObject> {
    final MessageFetchTask parent;
    JsonResponseListener(MessageFetchTask task) {
        this.parent = task;
    }

    @Override
    public void a(JSONObject response) {
        parent.handleResponse(response);
    }
}
