/*
 * Fetches a URL with HttpURLConnection and exposes the result through the Fetcher response
 * interface. execute sets the stored timeouts, connects and reads the status code at once, then
 * hands the open connection to a private wrapper whose getters read the message, body stream and
 * content-length from it when called. Each IOException is rethrown as a RuntimeException.
 */
package image.loader;

import app.image.Fetcher;
import app.image.loader.impl.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 下载器
 */
public class HttpUrlConnectionDownloader implements Fetcher {
    /**
     * Timeouts are in milliseconds, as HttpURLConnection takes them; the no-argument constructor
     * uses 10000 and 15000.
     */
    private final int connectTimeout;
    private final int readTimeout;
    
    public HttpUrlConnectionDownloader() {
        this(10000, 15000);
    }
    
    public HttpUrlConnectionDownloader(int connectTimeout, int readTimeout) {
        super();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }
    
    @Override
    public FetchResponse execute(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            
            // The timeouts are set before connect so that the connect timeout covers the
            // connection attempt.
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.connect();
            
            // getResponseCode sends the request and reads the status line here, so a failure at
            // that point surfaces from execute.
            return new HttpUrlConnectionResponse(connection.getResponseCode(), connection);
        } catch (IOException e) {
            throw new RuntimeException("HTTP execute failed", e);
        }
    }
    
    private static final class HttpUrlConnectionResponse implements Fetcher.FetchResponse {
        
        private int statusCode;
        private final HttpURLConnection connection;
        
        public HttpUrlConnectionResponse(int statusCode, HttpURLConnection connection) {
            super();
            this.statusCode = statusCode;
            this.connection = connection;
        }
        
        @Override
        public String getUrl() {
            try {
                return connection.getResponseMessage();
            } catch (IOException e) {
                throw new RuntimeException("HTTP execute failed", e);
            }
        }
        
        @Override
        public int getStatusCode() {
            return statusCode;
        }
        
        @Override
        public InputStream getStream() {
            try {
                // HttpURLConnection throws here for error statuses, so a caller can check
                // getStatusCode before reading the stream.
                return connection.getInputStream();
            } catch (IOException e) {
                throw new RuntimeException("HTTP execute failed", e);
            }
        }
        
        @Override
        public long getContentLength() {
            // Passes -1 to Utils.parseLong as the fallback value.
            return Utils.parseLong(connection.getHeaderField("content-length"), -1L);
        }
        
    }
}
