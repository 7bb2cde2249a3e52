/*
 * Routes a successful Volley response to the ImageFetchTask parse method that matches the task's
 * requestType: 10 to parseImageRequest, 11 to parseCategoryImages, any other value to
 * parseImageList.
 */
package ellara.com.englishdp.network;

import com.android.volley.Response;

import org.json.JSONObject;

class ImageListSuccessListener implements Response.Listener<JSONObject>{
    final ImageFetchTask task;
    ImageListSuccessListener(ImageFetchTask task) {
        this.task = task;
    }
    @Override
    public void onResponse(JSONObject response) {
        if (task.requestType ==10){
            task.parseImageRequest(response);

        }else if (task.requestType ==11){
            task.parseCategoryImages(response);

        }else {
            task.parseImageList(response);
        }
    }
}
