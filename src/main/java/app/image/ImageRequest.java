/*
 * Request contract that exposes its URI and cache key, takes progress and success callbacks, and
 * can be cancelled.
 */
package app.image;

public interface ImageRequest {
    String getUri();
    String getCacheKey();
    void onProgress(long current, long total);
    void onSuccess(CacheEntry mem, DataSource src);
    void cancel();
}
