/*
 * Zoomable PhotoView that loads its bitmap through a TargetImageViewHandler and draws a download
 * progress indicator over it. load shows the given progress bar and starts the request. The inner
 * target invalidates the view on load and hides the bar once the entry for the requested spec key
 * arrives.
 */
package ellara.com.englishdp.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.image.DataSource;
import app.image.CacheEntry;

import com.theartofdev.fastimageloader.target.TargetImageViewHandler;

import uk.co.senab.photoview.PhotoView;

public class ZoomImageView extends PhotoView {

    private TargetImageViewHandler target = new ZoomTarget(this);
    private ProgressBar progressBar;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before any image arrives, because onImageLoaded uses progressBar without a null
     * check.
     */
    public void load(String uri, String specKey, String altSpecKey, ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.progressBar.setVisibility(View.VISIBLE);
        target.loadImage(uri, specKey, altSpecKey, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the indicator sits on top of the image; it uses the
        // handler's downloaded and content-length counters.
        com.theartofdev.fastimageloader.target.TargetHelper.drawProgressIndicator(canvas, target.getDownloaded(), target.getContentLength());
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Forwarding window visibility lets the handler react when the view is hidden or shown
        // again.
        target.onViewVisibilityChanged(visibility);
    }

    private final class ZoomTarget extends TargetImageViewHandler {

        public ZoomTarget(ImageView image) {
            super(image);
            setInvalidateOnLoad(true);
        }

        @Override
        protected void onImageLoaded(CacheEntry request, DataSource reason) {
            super.onImageLoaded(request, reason);

            // ZoomImageView declares no specKey, so this name resolves to a member the handler
            // inherits. A loaded entry with any other key leaves the bar showing.
            if (request.getSpec().getKey().equals(specKey)) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
