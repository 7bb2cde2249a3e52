package ellara.com.englishdp.network;

import c.a.a.s;

import org.json.JSONObject;

class ImageListSuccessListener implements s.b<JSONObject>{
    final ImageFetchTask task;
    ImageListSuccessListener(ImageFetchTask task) {
        this.task = task;
    }
    @Override
    public void a(JSONObject response) {
        if (task.requestType ==10){
            task.parseImageRequest(response);

        }else if (task.requestType ==11){
            task.parseCategoryImages(response);

        }else {
            task.parseImageList(response);
        }
    }
}
