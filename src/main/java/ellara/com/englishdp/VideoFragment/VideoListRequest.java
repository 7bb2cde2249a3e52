/*
 * String request whose body is a JSON object with the loader's categoryId under "id" and a fixed
 * "type" of 1, declared as UTF-8 JSON. The body is rebuilt from the owner each time Volley asks
 * for it.
 */
package ellara.com.englishdp.VideoFragment;

import org.json.JSONException;
import org.json.JSONObject;

class VideoListRequest extends com.android.volley.toolbox.StringRequest {
    final VideoListLoader owner;

    VideoListRequest(VideoListLoader owner,int post, String s, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(post, s, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public byte[] getBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", owner.categoryId);
            jsonObject.put("type",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBytes with no charset uses the platform default, which is UTF-8 on Android, matching
        // the declared content type.
        return jsonObject.toString().getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
