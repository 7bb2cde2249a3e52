/*
 * Volley success listener that forwards the raw response string to the loader's parseResponse,
 * which decides whether the list listener is called.
 */
package ellara.com.englishdp.VideoFragment;

class VideoResponseListener  implements com.android.volley.Response.Listener<String> {

    final VideoListLoader owner;

    VideoResponseListener(VideoListLoader owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        this.owner.parseResponse(response);
    }
}
