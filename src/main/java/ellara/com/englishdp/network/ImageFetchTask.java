/*
 * Requests one page of image entries from the server and hands them to a Callback as TimedName
 * objects. doInBackground only builds a JSON body and URL for the request type, queues a Volley
 * POST and returns null at once. The response arrives later on ImageListSuccessListener, which
 * picks a parse method by the same requestType. Each parse method turns the data array into
 * TimedName entries and calls the callback only when the error field is 0, so setCallback must be
 * called before execute.
 */
package ellara.com.englishdp.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ellara.com.englishdp.model.TimedName;

public class ImageFetchTask extends AsyncTask<Void, Void, String> {
    /**
     * Default base URLs. The system properties englishdp.api.primaryUrl and
     * englishdp.api.secondaryUrl override them each time a request is built.
     */
    private static String primaryBaseUrl = "https://primary-api.example:8443/";
    private static String secondaryBaseUrl = "https://secondary-api.example:8443/";
    private ProgressDialog progressDialog;
    private long itemId;
    private int categoryId;
    /**
     * Set by parseImageList and read by showToast; the other parse methods leave it unchanged.
     */
    private boolean success = false;
    private Activity activity;
    private Callback callback;
    /**
     * Chooses body, endpoint and parser. 10 and 11 are handled specially, and any other value
     * takes the default branch and is sent as cid.
     */
    int requestType = 0;

    private List<Object> images = null;


    /**
     * For request types that need no category; categoryId stays 0.
     */
    public ImageFetchTask(Activity activity, long itemId, int type) {
        this.activity = activity;
        this.itemId = itemId;
        requestType = type;
    }

    public ImageFetchTask(Activity activity, long itemId, int type,int categoryId) {
        this.activity = activity;
        this.itemId = itemId;
        requestType = type;
        this.categoryId = categoryId;
    }

    /**
     * Shows one of two fixed messages depending on success.
     */
    private void showToast(String data) {
        String messageToast ="" ;
        if (success) {
            messageToast = "Message Posted Successfuly";
        }else{
            messageToast = "Some thing went wrong, try again";
        }
        Toast.makeText(activity, messageToast, Toast.LENGTH_LONG).show();
    }



    @Override
    protected String doInBackground(Void... voids) {

        JSONObject jsonObject = new JSONObject();
        try {
            String requestUrl = "";
            // Type 10: the body holds id, cid 10 and lan. It goes to the primary URL with the
            // getPictureList path, and the response is parsed by parseImageRequest.
            if (requestType ==10){
                jsonObject.put("id", itemId);
                jsonObject.put("cid", requestType);
                requestUrl = System.getProperty("englishdp.api.primaryUrl", primaryBaseUrl) + activity.getResources().getString(R.string.getPictureList);
                jsonObject.put("lan", "h");

            }else if (requestType ==11){
                // Type 11: the body holds categoryId, language and messageId (the item id). It
                // goes to the secondary URL, and the response is parsed by parseCategoryImages.
                jsonObject.put("categoryId", categoryId);
                jsonObject.put("language", "hi");
                jsonObject.put("messageId", itemId );
                requestUrl = System.getProperty("englishdp.api.secondaryUrl", secondaryBaseUrl)+ activity.getResources().getString(R.string.getImageByCategory);

            }else {
                // Any other type: the type itself goes into cid, and the response is parsed by
                // parseImageList.
                jsonObject.put("id", itemId);
                jsonObject.put("cid", requestType );
                requestUrl = System.getProperty("englishdp.api.primaryUrl", primaryBaseUrl)+activity.getResources().getString(R.string.getImageRequest);
            }


            // Method 1 is a POST request.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, requestUrl, jsonObject,
                                                                         new ImageListSuccessListener(this),
                                                                        new ImageListErrorListener(this));
            // A new Volley request queue is created for each task. Volley delivers the response on
            // the main thread, where the callback can update views.
            Volley.newRequestQueue(activity).add(jsonObjectRequest);
        } catch (Exception je) {
            // A failure while building the body or queueing the request shows the failure message,
            // and no callback follows.
            showToast(je.getMessage());
            je.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(String content) {
        super.onPostExecute(content);
        // Runs right after doInBackground returns, which is before the Volley response has
        // arrived.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    void parseImageList(JSONObject data) {
        try {
            int errorCode = data.getInt("error");
            TimedName timedName;
            // A non-zero error code sets success to false and skips the callback. A zero code with
            // an empty data array still delivers an empty list.
            if (errorCode == 0) {
                images  = new ArrayList<>();
                JSONArray jsonArray = data.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    timedName = new TimedName();
                    timedName.setName(jsonObject.getString("url"));
                    timedName.setTime(jsonObject.getLong("id"));
                    images.add(timedName);
                }
                success = true;
                if (null != callback && null != images) {
                    callback.onImagesLoaded(images);
                }
            }else {
                success = false;
            }

        } catch (Exception e) {
            // A missing field or wrong type stops parsing, and entries read so far are not
            // delivered.
            e.printStackTrace();
        }
    }
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    void parseCategoryImages(JSONObject data) {
        try {
            int errorCode = data.getInt("error");
            TimedName timedName;
            if (errorCode == 0) {
                JSONArray jsonArray = data.getJSONArray("data");
                images  = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    timedName = new TimedName();
                    timedName.setName(jsonObject.getString("url"));
                    // Category responses carry messageId instead of id.
                    timedName.setTime( jsonObject.getLong("messageId"));
                    images.add(timedName);
                }
                if (null != callback && null != images) {
                    callback.onImagesLoaded(images);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void parseImageRequest(JSONObject data) {
        try {
            int errorCode = data.getInt("error");
            TimedName timedName;
            if (errorCode == 0) {
                JSONArray jsonArray = data.getJSONArray("data");
                images  = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    timedName = new TimedName();
                    timedName.setName(jsonObject.getString("url"));
                    timedName.setTime( jsonObject.getLong("id"));
                    images.add(timedName);
                }
                if (null != callback && null != images) {
                    callback.onImagesLoaded(images);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface Callback{
        void onImagesLoaded(List<Object> categoryList);
    }

}
