package ellara.com.englishdp.LiveFeed;

import java.util.HashMap;
import java.util.Map;

class HeaderJsonRequest extends c.a.a.a.o {
    final MessageFetchTask owner;

    HeaderJsonRequest(MessageFetchTask owner, int method, String url, c.a.a.s.b_2 responseListener, c.a.a.s.a_2 errorListener) {

        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> j() {

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", "user/YOUR_CLIENT_ID");
        headers.put("Content-Type", "Application/Json");
        return headers;
    }
}
