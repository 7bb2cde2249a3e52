package ellara.com.englishdp.VideoFragment;

import org.json.JSONException;
import org.json.JSONObject;

class VideoListRequest extends c.a.a.a.o {
    final VideoListLoader owner;

    VideoListRequest(VideoListLoader owner,int post, String s, c.a.a.s.b_2 listener, c.a.a.s.a_2 errorListener) {
        super(post, s, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public byte[] a() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", owner.categoryId);
            jsonObject.put("type",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString().getBytes();
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }
}
