/*
 * Volley listener that passes each raw string response to the owning fetch task's parseResponse
 * method.
 */
package ellara.com.englishdp.LiveFeed;

class StringResponseListener implements com.android.volley.Response.Listener<String>{
    final MessageFetchTask owner;

    StringResponseListener(MessageFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        owner.parseResponse(response);
    }
}
