package app.image;

import android.graphics.Bitmap;

/**
 * Specification describing how an image should be loaded.
 * <p>
 * This type captures:
 * <ul>
 *   <li>The cache key of the image.</li>
 *   <li>Desired output width/height.</li>
 *   <li>Desired output format and pixel configuration.</li>
 *   <li>A {@link KeyResolver}.</li>
 * </ul>
 */
public final class ImageLoadSpec {
    /**
     * Cache key of the image.
     */
    private final String key;

    /**
     * Desired output width in pixels; use {@link #hasDimensions()} to check.
     */
    private final int width;

    /**
     * Desired output height in pixels; use {@link #hasDimensions()} to check.
     */
    private final int height;

    /**
     * Desired output format.
     */
    private final OutputFormat format;

    /**
     * Desired pixel configuration.
     */
    private final Bitmap.Config pixelConfig;

    /**
     * Resolver used to derive a cache key.
     */
    private final KeyResolver resolver;

    ImageLoadSpec(String key, int width, int height, OutputFormat format, Bitmap.Config pixelConfig,
                  KeyResolver resolver) {
        this.key = key;
        this.width = width;
        this.height = height;
        this.format = format;
        this.pixelConfig = pixelConfig;
        this.resolver = resolver;
    }

    /**
     * Returns the desired output format for the image.
     *
     * @return the {@link OutputFormat}
     */
    public OutputFormat getFormat() {
        return format;
    }

    /**
     * Returns the desired output height in pixels.
     *
     * @return the target image height in pixels
     */
    public int getHeight() {
        return height;
    }

    /**
     * Returns the resolver used to derive a cache key.
     *
     * @return the {@link KeyResolver}
     */
    public KeyResolver getResolver() {
        return resolver;
    }

    /**
     * Returns the cache key of the image.
     *
     * @return the image key
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns the desired pixel configuration.
     *
     * @return the {@link Bitmap.Config}
     */
    public Bitmap.Config getPixelConfig() {
        return pixelConfig;
    }

    /**
     * Returns the desired output width in pixels.
     *
     * @return the target image width in pixels
     */
    public int getWidth() {
        return width;
    }

    /**
     * Indicates whether this specification defines explicit output dimensions.
     *
     * @return {@code true} if both width and height are positive, {@code false} otherwise
     */
    public boolean hasDimensions() {
        return width > 0 && height > 0;
    }

    @Override
    public String toString() {
        return "ImageLoadSpec{" +
                "mKey='" + key + '\'' +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mFormat=" + format +
                ", mPixelConfig=" + pixelConfig +
                ", mImageServiceAdapter=" + resolver +
                '}';
    }

    /**
     * Supported output formats.
     */
    public enum OutputFormat {
        UNCHANGE,
        JPEG,
        PNG,
        WEBP
    }
}
