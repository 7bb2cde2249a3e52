package ellara.com.englishdp.LiveFeed;

import android.util.Log;

class ErrorLogger implements c.a.a.s.a_2 {
    final MessageFetchTask owner;
    ErrorLogger(MessageFetchTask owner) {

        this.owner = owner;
    }

    @Override
    public void a(c.a.a.x error) {

        Log.d("ERROR","error => "+error.toString());

    }
}
