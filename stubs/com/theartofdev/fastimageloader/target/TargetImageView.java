// Stand-in for FastImageLoader's TargetImageView (the library is not served): an ImageView that shows its placeholder
// while TargetImageViewHandler loads the url into it.
package com.theartofdev.fastimageloader.target;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TargetImageView extends ImageView {
    private final TargetImageViewHandler handler = new TargetImageViewHandler(this);
    private Drawable placeholder;

    public TargetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public void loadImage(String url, String specKey) {
        setImageDrawable(placeholder);
        handler.loadImage(url, specKey, null, false);
    }

    public String getUrl() {
        return handler.getUri();
    }
}
