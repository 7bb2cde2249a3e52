package ellara.com.englishdp.VideoFragment;

class VideoResponseListener  implements c.a.a.s.b_2<String> {

    final VideoListLoader owner;

    VideoResponseListener(VideoListLoader owner){
        this.owner = owner;
    }

    @Override
    public void a(String response) {
        this.owner.parseResponse(response);
    }
}
