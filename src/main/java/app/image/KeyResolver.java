package app.image;

/**
 * Derives a cache key from an image key and its load specification.
 */
public interface KeyResolver {
    /**
     * Resolve the cache key for an image request.
     *
     * @param originalKey the key of the image
     * @param spec        the load specification
     * @return the resolved cache key
     */
    String resolveKey(String originalKey, ImageLoadSpec spec);
}
