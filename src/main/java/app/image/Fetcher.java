package app.image;

import java.io.InputStream;

/**
 * Performs the network fetch for a given image URL.
 */
public interface Fetcher {
    /**
     * Executes a fetch for the given URL.
     *
     * @param url the URL to fetch
     * @return a {@link FetchResponse} describing the fetch result
     */
    FetchResponse execute(String url);

    /**
     * Result of a single image fetch.
     */
    public interface FetchResponse {
        /**
         * @return the fetched URL as a string
         */
        String getUrl();

        /**
         * @return the status code associated with this response
         */
        int getStatusCode();

        /**
         * @return an {@link InputStream} for the response body
         */
        InputStream getStream();

        /**
         * @return the content length of the response body in bytes
         */
        long getContentLength();

    }
}
