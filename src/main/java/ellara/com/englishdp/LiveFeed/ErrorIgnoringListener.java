package ellara.com.englishdp.LiveFeed;

class ErrorIgnoringListener implements c.a.a.s.a_2 {
    final MessageFetchTask owner;

    ErrorIgnoringListener(MessageFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
