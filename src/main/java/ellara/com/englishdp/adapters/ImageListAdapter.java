/*
 * Feeds a RecyclerView that mixes picture rows and native ad rows from one list of Objects: each
 * UnifiedNativeAd item is drawn with the ad_unified layout, and any other item is treated as a
 * TimedName whose name is loaded as the image. Picture rows show the shared status text and offer
 * three buttons that take the bitmap currently shown and pass it to ImageSaver in WHATSAPP, SHARE
 * or SAVE mode after a storage permission check. Binding the row five from the end reports a
 * TimedName's time through RequestIdListener, and addItem lets callers insert further items into
 * the same list.
 */
package ellara.com.englishdp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.parthsofttech.vajatumho.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.List;

import ellara.com.englishdp.AppApplication;
import ellara.com.englishdp.model.TimedName;
import ellara.com.englishdp.util.ImageSaver;
import ellara.com.englishdp.util.StoragePermissions;
import ellara.com.englishdp.viewholder.NativeAdViewHolder;
import ellara.com.englishdp.zoom.ZoomActivity;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * Holds both TimedName and UnifiedNativeAd entries; getItemViewType tells them apart by type,
    * so any other object is cast to TimedName during binding and that row is left unbound.
    */
   List<Object> items;
    Context context;
    private boolean saving;

    /**
     * The same text is shown on every picture row; the holder's own statusText field is the
     * TextView it goes into.
     */
    private String statusText;

    public ImageListAdapter(Context context, List<Object> imageItems, String statusText) {
        this.context = context;
        this.items = imageItems;
        this.statusText = statusText;
    }

    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TargetImageView picture;
        RelativeLayout whatsButton, shareButton, saveButton;
        TextView statusText;

        public ImageHolder(View itemView) {
            super(itemView);
            picture = (TargetImageView) itemView.findViewById(R.id.pictureImageView);
            picture.setOnClickListener(this);
            whatsButton = (RelativeLayout) itemView.findViewById(R.id.whatsMessageButton);
            shareButton = (RelativeLayout) itemView.findViewById(R.id.shareMessageButton);
            saveButton = (RelativeLayout) itemView.findViewById(R.id.saveMessageButton);
            statusText = (TextView) itemView.findViewById(R.id.userStatusTextView);
        }

        // Opens the picture in the zoom screen
        @Override
        public void onClick(View v) {
            // The picture's context must be an Activity for this cast; the null check only covers
            // a missing context.
            Activity activity = (Activity) picture.getContext();
            if (activity != null)
                ZoomActivity.start(activity, picture.getUrl(),
                        "ImageSpec", "ImageSpec");
        }
    }

    /**
     * Fills the ad view's text and optional assets from the ad and attaches the ad last; the
     * headline, body and call-to-action views are cast and filled without any null check.
     */
    private void populateAdView(UnifiedNativeAd UnifiedNativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(UnifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(UnifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(UnifiedNativeAd.getCallToAction());

        // Optional assets are hidden when they are missing.
        NativeAd.Image icon = UnifiedNativeAd.getIcon();
        // Missing optional assets are set INVISIBLE rather than GONE, so they keep their space in
        // the layout.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (UnifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(UnifiedNativeAd.getPrice());
        }

        if (UnifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(UnifiedNativeAd.getStore());
        }

        if (UnifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(UnifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (UnifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(UnifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(UnifiedNativeAd);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        if (items != null) {
            return items.size();
        } else
            return 0;
    }

    public void addItem(int position, Object item){
        // Position 1 appends to the end of the list rather than inserting at index 1; any other
        // position goes through List.add(index, item), which throws if the index is past the end.
        // Neither path notifies the RecyclerView, so the caller has to do that.
        if (position == 1)
            items.add(item);
        else
            items.add(position, item);
    }

    /**
     * Logs the time and forwards it to the listener if one is set; with no listener the value is
     * only logged.
     */
    void notifyRequestId(long requestId) {
        try {
            Log.e("e", "new request id = " + requestId);
            if (requestIdListener != null)
                requestIdListener.onRequestId(requestId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        try {
            saving = false;
            if (StoragePermissions.checkStoragePermission(context))
                ImageSaver.sendImage(context, bitmap, ImageSaver.SAVE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void saveBitmapForWhatsApp(Bitmap bitmap) {
        saving = false;
        // Sends the bitmap in SHARE mode, and only when storage permission is granted; the share
        // button calls this.
        if (StoragePermissions.checkStoragePermission(context)) {
            try {
                ImageSaver.sendImage(context, bitmap, ImageSaver.SHARE);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public interface RequestIdListener {
        void onRequestId(long requestId);
    }

    /**
     * Set through setRequestIdListener and may stay null, which notifyRequestId checks for.
     */
    private RequestIdListener requestIdListener;

    public void setRequestIdListener(RequestIdListener requestIdListener) {
        this.requestIdListener = requestIdListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a native ad and 0 a picture row; onCreateViewHolder and onBindViewHolder
        // branch on these same numbers.
        return (items.get(position) instanceof UnifiedNativeAd)
                ? 1
                : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v;
        // Every type except 1 gets a picture row, so the switch below is reached only for type 1
        // and always builds the ad holder.
        if (viewType != 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item_row, parent, false);
            return new ImageHolder(v);
        }
        switch (viewType) {
            case 0:
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new NativeAdViewHolder(v);
        }

    }

    public void shareBitmap(Bitmap bitmap) {
        // Sends the bitmap in WHATSAPP mode, and only when storage permission is granted; the
        // whats button calls this.
        saving = true;
        if (StoragePermissions.checkStoragePermission(context)) {
            try {
                ImageSaver.sendImage(context, bitmap, ImageSaver.WHATSAPP);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Shared by all three buttons on every row: it starts at 1 and is checked before each
     * increment, so the interstitial shows on the second, fourth and every later even-numbered tap
     * across the whole list.
     */
    int clickCount = 1;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        final int type = getItemViewType(position);

        try {
            if(type != 1) {
                // Non-ad items are cast to TimedName; a wrong type throws and is caught at the end
                // of the method, leaving the row unbound.
                final TimedName imageItem = (TimedName) items.get(position);
                final ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.picture.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                // The item's name is loaded with the "ImageSpec" spec, the same spec the zoom
                // screen is started with.
                imageHolder.picture.loadImage(imageItem.getName(), "ImageSpec");
                ((ImageHolder) holder).statusText.setText(statusText);
                imageHolder.whatsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Takes the bitmap from whatever drawable the picture holds at tap time,
                        // which requires it to be a BitmapDrawable.
                        Drawable profilePic = imageHolder.picture.getDrawable();
                        Bitmap bitmap = ((BitmapDrawable) profilePic).getBitmap();
                        shareBitmap(bitmap);
                        if (clickCount%2 == 0){
                            AppApplication.instance.showInterstitialAd();
                        }
                        clickCount++;
                    }
                });

                imageHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Drawable profilePic = imageHolder.picture.getDrawable();
                        Bitmap bitmap = ((BitmapDrawable) profilePic).getBitmap();
                        saveBitmapForWhatsApp(bitmap);
                        if (clickCount%2 == 0){
                            AppApplication.instance.showInterstitialAd();
                        }
                        clickCount++;
                    }
                });

                imageHolder.saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Drawable profilePic = imageHolder.picture.getDrawable();
                        Bitmap bitmap = ((BitmapDrawable) profilePic).getBitmap();
                        saveBitmap(bitmap);
                        if (clickCount%2 == 0){
                            AppApplication.instance.showInterstitialAd();
                        }
                        clickCount++;
                        // The toast shows after every tap, even when saveBitmap skipped saving
                        // because permission was missing.
                        Toast.makeText(context, "Photo saved", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                //Cast current item to a UnifiedNativeAd object.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);

                //Grab the ad view from holder.
                populateAdView(nativeAd, ((NativeAdViewHolder) holder).getAdView());
            }

            // Runs when the row five from the end is bound: with 25 items, binding position 20
            // gives max_pos 24, which is a multiple of 6 and so becomes 23, and that item's time
            // goes to notifyRequestId. If the chosen item is not a TimedName the cast throws, the
            // catch below logs it, and no time is reported.
            if (position == items.size() - 5 ) {
                int max_pos = items.size() -1;
                if((max_pos % 6) == 0)
                    max_pos = max_pos -1;

                TimedName imageItem = (TimedName) items.get(max_pos);
                long time = imageItem.getTime();
                notifyRequestId(time);
            }
        } catch (Exception exception) {
            // Any failure during binding, including a failed cast, is only logged.
            exception.printStackTrace();
        }
    }

}
