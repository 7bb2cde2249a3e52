package app.image;

import image.loader.ImageSource;
import java.io.File;

/**
 * Writes an image from an {@link ImageSource} into a {@link MemoryCache}.
 */
public interface CacheWriter {
    /**
     * Writes the image into the provided {@link MemoryCache}.
     *
     * @param cache the in-memory cache to populate
     * @param input the image source
     * @param dst the destination file
     * @param req the load specification of the image
     */
    void store(MemoryCache cache, ImageSource input, File dst, ImageLoadSpec req);
}
