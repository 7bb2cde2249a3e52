/*
 * Memory cache contract holding CacheEntry values, looked up by a load spec or by a processed key,
 * and trimmed by an integer level.
 */
package app.image;

public interface MemoryCache {
    CacheEntry getCached(final ImageLoadSpec request);

    CacheEntry lookup(String processedKey, ImageLoadSpec request, ImageLoadSpec imageServiceEnqueue);

    void put(final CacheEntry entry);

    void remove(CacheEntry entry);

    void onTrimMemory(int level);
}
