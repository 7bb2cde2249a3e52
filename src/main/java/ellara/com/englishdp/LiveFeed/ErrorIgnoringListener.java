/*
 * Volley error listener for a message fetch task that discards every error, so a failed request
 * produces no callback or log.
 */
package ellara.com.englishdp.LiveFeed;

class ErrorIgnoringListener implements com.android.volley.Response.ErrorListener {
    final MessageFetchTask owner;

    ErrorIgnoringListener(MessageFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
