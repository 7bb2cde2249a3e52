package app.image;

import android.graphics.Bitmap;

/**
 * One decoded bitmap of a uri at an {@link ImageLoadSpec}, as the {@link MemoryCache} holds it.
 */
public final class CacheEntry {
    private final String uri;
    private final ImageLoadSpec spec;
    private final Bitmap bitmap;
    private boolean inUse;

    public CacheEntry(String uri, ImageLoadSpec spec, Bitmap bitmap) {
        this.uri = uri;
        this.spec = spec;
        this.bitmap = bitmap;
    }

    public String getUri() {
        return uri;
    }

    public ImageLoadSpec getSpec() {
        return spec;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public void recycle() {
        bitmap.recycle();
    }
}
