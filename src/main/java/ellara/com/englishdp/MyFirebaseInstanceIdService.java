package ellara.com.englishdp;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Logging that the token was refreshed, without its value
        Log.e("MyFirebaseIIDService", "Refreshed token received");
        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String token)
    {

    }
}
