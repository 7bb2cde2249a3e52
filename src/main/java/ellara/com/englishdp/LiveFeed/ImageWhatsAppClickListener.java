/*
 * Takes the bitmap currently shown by the row's image view and passes it to adapter.saveImage,
 * which sends it in WHATSAPP mode. The cast requires a BitmapDrawable.
 */
package ellara.com.englishdp.LiveFeed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class ImageWhatsAppClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedAdapter.ImageViewHolder holder;

    ImageWhatsAppClickListener(FeedAdapter adapter, FeedAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BitmapDrawable drawable = (BitmapDrawable) holder.imageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        adapter.saveImage(bitmap);
    }
}
