// Stand-in for FastImageLoader's TargetHelper (the library is not served): draws how much of an image has downloaded.
package com.theartofdev.fastimageloader.target;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class TargetHelper {
    private static final Paint paint = new Paint();

    static {
        paint.setColor(Color.RED);
    }

    // A bar along the bottom edge, as wide as the share downloaded, while a download with a known length runs.
    public static void drawProgressIndicator(Canvas canvas, long downloaded, long contentLength) {
        if (contentLength > 0 && downloaded < contentLength) {
            float width = canvas.getWidth() * downloaded / (float) contentLength;
            canvas.drawRect(0, canvas.getHeight() - 8, width, canvas.getHeight(), paint);
        }
    }
}
