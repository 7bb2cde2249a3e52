package ellara.com.englishdp.LiveFeed;

class StringResponseListener implements c.a.a.s.b_2<String>{
    final MessageFetchTask owner;

    StringResponseListener(MessageFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(String response) {
        owner.parseResponse(response);
    }
}
