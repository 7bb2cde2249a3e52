package app.image;

import image.loader.ImageSource;
import java.io.File;

/**
 * Disk-backed cache abstraction used to persist and retrieve image files on storage.
 */
public interface DiskCache {
    /**
     * Resolves the file for the given cache key and load specification.
     *
     * @param key  cache key supplied by the caller
     * @param spec image load specification
     * @return the {@link File} for the image
     */
    File resolveFile(String key, ImageLoadSpec spec);

    /**
     * Requests that the on-disk cache trim its contents to the given size.
     *
     * @param maxBytes maximum desired size of the on-disk cache, in bytes
     */
    void trimToSize(long maxBytes);

    /**
     * Persists the given image into the on-disk cache.
     *
     * @param src                the image source
     * @param req                the load specification of the image
     * @param writer             the writer used for the image
     * @param memory             the associated memory cache
     * @param completionListener callback invoked when the operation has completed
     */
    void putImage(ImageSource src,
                  ImageLoadSpec req,
                  CacheWriter writer,
                  MemoryCache memory,
                  CompletionListener completionListener);

    interface CompletionListener {
        /**
         * Called when a disk-cache write operation has completed.
         *
         * @param src     the image source that was used for the write
         * @param success whether the operation succeeded
         */
        void onComplete(ImageSource src, boolean success);
    }
}
