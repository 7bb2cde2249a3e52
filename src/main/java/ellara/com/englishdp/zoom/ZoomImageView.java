package ellara.com.englishdp.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import c.d.a.j;
import c.d.a.m;

import com.theartofdev.fastimageloader.target.e;

import d.a.a.a.d_2;

public class ZoomImageView extends d_2 {

    private e target = new ZoomTarget(this);
    private ProgressBar progressBar;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void load(String uri, String specKey, String altSpecKey, ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.progressBar.setVisibility(View.VISIBLE);
        target.a(uri, specKey, altSpecKey, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        com.theartofdev.fastimageloader.target.d_2.a(canvas, target.f(), target.e());
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        target.a(visibility);
    }

    private final class ZoomTarget extends e {

        public ZoomTarget(ImageView image) {
            super(image);
            b(true);
        }

        @Override
        protected void b(m request, j reason) {
            super.b(request, reason);

            if (request.d().d().equals(c_4)) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
