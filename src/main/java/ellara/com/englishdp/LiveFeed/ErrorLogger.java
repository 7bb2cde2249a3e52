/*
 * Volley error listener that writes the error's text to the debug log under the ERROR tag and
 * takes no other action.
 */
package ellara.com.englishdp.LiveFeed;

import android.util.Log;

class ErrorLogger implements com.android.volley.Response.ErrorListener {
    final MessageFetchTask owner;
    ErrorLogger(MessageFetchTask owner) {

        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Log.d("ERROR","error => "+error.toString());

    }
}
