// Stand-in for Google Mobile Ads' NativeAd (ads are not served here): the image asset type a native ad hands out.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
