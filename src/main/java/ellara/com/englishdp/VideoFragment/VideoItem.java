/*
 * Value holder for one video in the list: its numeric id, a playable URL and a thumbnail URL. Only
 * the id has a getter; code in the package reads url and imageUrl directly.
 */
package ellara.com.englishdp.VideoFragment;

public class VideoItem {
    long videoId;
    String url;
    String imageUrl;

    public VideoItem(long videoId, String url, String imageUrl) {
        this.videoId = videoId;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public long getVideoId() {
        return videoId;
    }
}
