/*
 * Fetches a URL with an OkHttp client and wraps the synchronous Response in the Fetcher response
 * interface. The wrapper's getters read the status code, message, body stream and content-length
 * header from that Response. An IOException from the call is rethrown as a RuntimeException.
 */
package image.loader;

import app.image.Fetcher;
import app.image.loader.impl.util.Utils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class OkHttpDownloader implements Fetcher {
    
    private OkHttpClient client;
    
    public OkHttpDownloader() {
        this(new OkHttpClient());
        // The timeouts are set after delegation because this(...) must come first; a client passed
        // to the other constructor keeps its own settings.
        client.setConnectTimeout(10L, TimeUnit.SECONDS);
        client.setReadTimeout(15L, TimeUnit.SECONDS);
    }
    
    public OkHttpDownloader(OkHttpClient client) {
        super();
        Utils.checkNotNull(client, "client");
        this.client = client;
    }
    
    @Override
    public FetchResponse execute(String url) {
        try {
            // The builder defaults to a GET request, and execute runs the call synchronously on
            // the caller's thread.
            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            return new OkHttpResponse(response);
        } catch (IOException e) {
            throw new RuntimeException("HTTP execute failed", e);
        }
    }
    
    private static final class OkHttpResponse implements Fetcher.FetchResponse {
        
        private final Response response;
        
        public OkHttpResponse(Response response) {
            super();
            this.response = response;
        }
        
        @Override
        public String getUrl() {
            return response.message();
        }
        
        @Override
        public int getStatusCode() {
            return response.code();
        }
        
        @Override
        public InputStream getStream() {
            return response.body().byteStream();
        }
        
        @Override
        public long getContentLength() {
            // Passes -1 to Utils.parseLong as the fallback value, the same as the
            // HttpURLConnection variant.
            return Utils.parseLong(response.header("content-length"), -1L);
        }
        
    }
}
