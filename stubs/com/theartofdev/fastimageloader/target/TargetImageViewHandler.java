// Stand-in for FastImageLoader's TargetImageViewHandler (the library is not served): loads a uri at a spec through the
// app's own loader (app.image.ImageLoader) into its ImageView and keeps the download's progress for drawing. The
// picture it shows stays in use until it is given another url.
package com.theartofdev.fastimageloader.target;

import android.widget.ImageView;

import app.image.CacheEntry;
import app.image.DataSource;
import app.image.ImageLoader;
import app.image.ImageRequest;

public class TargetImageViewHandler implements ImageRequest {
    protected final ImageView imageView;
    protected String uri;
    protected String specKey;
    private long downloaded;
    private long contentLength;
    private boolean invalidateOnLoad;
    private CacheEntry shown;

    public TargetImageViewHandler(ImageView imageView) {
        this.imageView = imageView;
    }

    public void loadImage(String uri, String specKey, String altSpecKey, boolean force) {
        if (shown != null && !shown.getUri().equals(uri)) {
            ImageLoader.release(shown);
            shown = null;
        }
        this.uri = uri;
        this.specKey = specKey;
        downloaded = 0;
        contentLength = 0;
        ImageLoader.load(this, specKey, altSpecKey);
    }

    public void setInvalidateOnLoad(boolean invalidateOnLoad) {
        this.invalidateOnLoad = invalidateOnLoad;
    }

    // Loads are not cancelled when the view hides, so there is nothing to resume when it shows again.
    public void onViewVisibilityChanged(int visibility) {
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getContentLength() {
        return contentLength;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getCacheKey() {
        return uri;
    }

    @Override
    public void onProgress(long current, long total) {
        downloaded = current;
        contentLength = total;
        imageView.postInvalidate();
    }

    @Override
    public void onSuccess(CacheEntry entry, DataSource source) {
        if (!entry.getUri().equals(uri)) {
            ImageLoader.release(entry);
            return;
        }
        if (shown != null) {
            ImageLoader.release(shown);
        }
        shown = entry;
        onImageLoaded(entry, source);
    }

    @Override
    public void cancel() {
        uri = null;
    }

    protected void onImageLoaded(CacheEntry bitmap, DataSource from) {
        imageView.setImageBitmap(bitmap.getBitmap());
        if (invalidateOnLoad) {
            imageView.invalidate();
        }
    }
}
