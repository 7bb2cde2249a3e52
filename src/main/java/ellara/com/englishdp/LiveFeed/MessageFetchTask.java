/*
 * Fetches feed messages over HTTP with Volley. doInBackground POSTs a JSON body when mode is 1 and
 * sends a GET to the alternate service for any other mode. parseResponse takes a raw string body
 * and handleResponse an already parsed object; both pass the "data" array to the
 * OnMessagesListener only when "error" is 0. The requests are queued asynchronously, so
 * doInBackground returns as soon as they are added.
 */
package ellara.com.englishdp.LiveFeed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.parthsofttech.vajatumho.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageFetchTask extends AsyncTask {

    int topicId;
    int mode;
    private static String apiBaseUrl = "https://feed.example:8443/";
    private static String altBaseUrl = "https://feed.example:9443/";
    Context context;
    long userId;
    private OnMessagesListener listener;

    public MessageFetchTask(Context context, long userId, int topicId, int mode) {
        this.context = context;
        this.userId = userId;
        this.topicId = topicId;
        this.mode = mode;
    }

    private void fetchMessageList() {
        try {
            JSONObject postData = new JSONObject();
            // The user id is sent as a string, and the topic id selects which messages are
            // returned.
            postData.put("did", "" + userId);
            postData.put("l", "hi");
            postData.put("id", 17);
            postData.put("tid", topicId);
            postData.put("appkey", "YOUR_APP_KEY");
            // The system property englishdp.feed.url overrides the base URL, and the path is
            // appended from the getMessageList string resource.
            String url = System.getProperty("englishdp.feed.url", apiBaseUrl) + context.getResources().getString(R.string.getMessageList);
            // In Volley, method 1 is Request.Method.POST.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1,
                    url,
                    postData,
                    new JsonResponseListener(this), new ErrorIgnoringListener(this));
            // A new request queue is created on every call.
            Volley.newRequestQueue(context).add(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a GET to the alternate base URL, or to the englishdp.feed.altUrl property if it is
     * set, with the user id as the last path segment.
     */
    public void fetchMessages() {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        String apiPath = "application-messages/api/v1/getmessages/" + userId;
        String url = System.getProperty("englishdp.feed.altUrl", altBaseUrl) + apiPath;

        HeaderJsonRequest request = new HeaderJsonRequest(this, Request.Method.GET, url,
                new StringResponseListener(this), new ErrorLogger(this));
        requestQueue.add(request);
    }

    /**
     * A body that is not JSON or lacks "error" or "data", or a nonzero error, means the listener
     * is not called; exceptions are printed, including when no listener has been set.
     */
    void parseResponse(String stringResponse) {
        try {
            JSONObject response = new JSONObject(stringResponse);
            int error = response.getInt("error");
            if (error == 0) {
                JSONArray messages = response.getJSONArray("data");
                listener.onMessages(messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same checks as parseResponse to a response that is already parsed.
     */
    void handleResponse(JSONObject response) {
        try {
            int error = response.getInt("error");
            if (error == 0) {
                JSONArray messages = response.getJSONArray("data");
                listener.onMessages(messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnMessagesListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            if (mode == 1) {
                fetchMessageList();
            } else {
                fetchMessages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface OnMessagesListener {
        void onMessages(JSONArray messages);
    }
}
