package ellara.com.englishdp.Instagram;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final WebPageActivity webPageActivity;

    ProgressChromeClient(WebPageActivity webPageActivity) {
        this.webPageActivity = webPageActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Activities and WebViews measure progress with different scales.
        // The progress meter will automatically disappear when we reach 100%
        webPageActivity.setTitle("Loading...");
        webPageActivity.setProgress(progress * 100);
        if (progress == 100) {
            webPageActivity.setTitle(webPageActivity.title);
            webPageActivity.progressBar.setVisibility(View.GONE);
            webPageActivity.loadingText.setVisibility(View.GONE);

        }
    }
}
