/*
 * RecyclerView adapter for a mixed list of native ads (UnifiedNativeAd) and LiveFeedItem entries,
 * which are either images (type 0) or text messages. For each feed item it looks up the stored
 * string in FeedDbHelper by id and type and uses it as the image source or as the message text.
 * Per-row click listeners call back into storeImage, shareImage and saveImage or into ImageSaver
 * directly, and all of them share clickCount so that an interstitial shows on every second action.
 * When rows near the end are bound, it asks the PagingListener to prefetch or load more, passing
 * the last feed item's id as cursor.
 */
package ellara.com.englishdp.LiveFeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.parthsofttech.vajatumho.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.List;

import ellara.com.englishdp.AppApplication;
import ellara.com.englishdp.viewholder.NativeAdViewHolder;
import ellara.com.englishdp.util.ImageSaver;
import ellara.com.englishdp.util.StoragePermissions;
import ellara.com.englishdp.zoom.ZoomActivity;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Counter shared by all action buttons in all rows and by the text listeners. An ad is
     * requested when it is even before the increment, so the 1st, 3rd and 5th actions show one.
     */
    int clickCount = 0;
    /**
     * Used for permission checks, ImageSaver calls and starting FullMessageActivity. It is
     * package-visible so that the text click listeners can pass it to ImageSaver.
     */
    Context context;
    /**
     * Stores the list reference passed in without copying it, so outside changes to that list show
     * up here once the adapter is notified.
     */
    private List<Object> items;
    private PagingListener pagingListener;
    private boolean loading;
    /**
     * Lets TextViewHolder turn a clicked row view back into its adapter position.
     */
    private RecyclerView recyclerView;

    public FeedAdapter(List<Object> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Fills the headline, body and call-to-action text, then shows or hides each optional asset
     * (icon, price, store, rating, advertiser) depending on whether the ad supplies it. Hidden
     * assets use INVISIBLE, not GONE, so the row layout keeps its shape. Each asset is set in both
     * branches because holders are recycled and could still show a previous ad's values.
     */
    private void bindAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registers the ad with this view so the SDK can handle its clicks and impressions; it is
        // done last, once all asset views are populated.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Saves the bitmap through ImageSaver in SAVE mode only if the storage permission check
     * passes. If the check fails, nothing is saved and clickCount does not advance, so no ad is
     * triggered. Exceptions from ImageSaver are not caught here and reach the click listener.
     */
    void storeImage(Bitmap bitmap) {
        loading = false;
        if (StoragePermissions.checkStoragePermission(context)) {
            ImageSaver.sendImage(context, bitmap, ImageSaver.SAVE);
            if (clickCount % 2 == 0) {
                AppApplication.instance.showInterstitialAd();
            }
            clickCount++;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Position 1 means append, so the item goes to the end of the list instead of index 1; for
     * example, with 4 items, addItem(1, x) puts x at index 4. Any other position inserts there and
     * shifts later items. The adapter is not notified, so the caller must call a notify method
     * afterwards.
     */
    public void addItem(int position, Object item) {
        if (position == 1) {
            items.add(item);
        } else {
            items.add(position, item);
        }
    }

    /**
     * Follows the same rules as storeImage but uses SHARE mode. Any exception from sending is
     * printed and swallowed; if it is thrown before the increment, clickCount stays unchanged and
     * the ad cycle does not advance.
     */
    public void shareImage(Bitmap bitmap) {
        loading = false;
        if (StoragePermissions.checkStoragePermission(context)) {
            try {
                ImageSaver.sendImage(context, bitmap, ImageSaver.SHARE);
                if (clickCount % 2 == 0) {
                    AppApplication.instance.showInterstitialAd();
                }
                clickCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPagingListener(PagingListener listener) {
        this.pagingListener = listener;
    }

    /**
     * Returns 2 for a native ad, 0 for a feed item of type 0 (image) and 1 for any other feed
     * type, including the type 2 rows that FeedDbHelper stores for the alternate API. Any other
     * object in the list raises ClassCastException.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof UnifiedNativeAd) {
            return 2;
        } else {
            LiveFeedItem item = (LiveFeedItem) this.items.get(position);
            if (item.getType() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Type 0 inflates the image row, type 2 the native ad row and anything else the text row; the
     * holder class created here must match the casts made in onBindViewHolder for the same type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_image_layout, parent, false);
                viewHolder = new ImageViewHolder(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                viewHolder = new NativeAdViewHolder(view2);
                break;
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_message_layout, parent, false);
                viewHolder = new TextViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Sends the bitmap via ImageSaver in WHATSAPP mode after the same permission check, with the
     * same alternating ad and exception handling as shareImage.
     */
    public void saveImage(Bitmap bitmap) {
        loading = true;
        if (StoragePermissions.checkStoragePermission(context)) {
            try {
                ImageSaver.sendImage(context, bitmap, ImageSaver.WHATSAPP);
                if (clickCount % 2 == 0) {
                    AppApplication.instance.showInterstitialAd();
                }
                clickCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Recomputed from the item, so it always agrees with the holder created for this
            // position.
            int type = getItemViewType(position);
            if (type == 2) {
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                UnifiedNativeAdView adView = adHolder.getAdView();
                bindAdView(nativeAd, adView);
            } else {
                LiveFeedItem item = (LiveFeedItem) this.items.get(position);
                // Returns null when no row matches or the query fails; the views are then left
                // without new text or image.
                String message = FeedDbHelper.getMessage(item.getId(), item.getType());
                if (item.getType() == 0) {
                    final ImageViewHolder imageHolder = (ImageViewHolder) holder;
                    // The placeholder is set on every bind, including when message is null and no
                    // image load starts.
                    Drawable placeHolder = context.getResources().getDrawable(R.drawable.default_photo);
                    imageHolder.imageView.setPlaceholder(placeHolder);
                    if (message != null) {
                        // The same "ImageSpec" key is passed to ZoomActivity when the row is
                        // tapped.
                        imageHolder.imageView.loadImage(message, "ImageSpec");
                    }
                    // Each bind creates new listeners holding this holder, so a click reads the
                    // bitmap the image view shows at click time, not the one present at bind time.
                    imageHolder.saveButton.setOnClickListener(new ImageSaveClickListener(this, imageHolder));
                    imageHolder.whatsAppButton.setOnClickListener(new ImageWhatsAppClickListener(this, imageHolder));
                    imageHolder.shareButton.setOnClickListener(new ImageShareClickListener(this, imageHolder));
                } else {
                    TextViewHolder textHolder = (TextViewHolder) holder;
                    if (message != null) {
                        // The same text goes into both views; titleView's line count later decides
                        // whether the divider is shown.
                        textHolder.messageView.setText(message);
                        textHolder.titleView.setText(message);
                    }

                    // Posting defers the check until after layout, because getLineCount returns 0
                    // for a TextView that has not been laid out yet.
                    textHolder.titleView.post(new LineCountRunnable(this, textHolder));

                    // These listeners capture message as it was at bind time, which may be null.
                    textHolder.copyButton.setOnClickListener(new CopyTextClickListener(this, message));
                    textHolder.whatsAppButton.setOnClickListener(new WhatsAppTextClickListener(this, message));
                    textHolder.shareButton.setOnClickListener(new ShareTextClickListener(this, message));
                }
            }
            // The prefetch fires when the row five from the end is bound; for example, with 20
            // items that is position 15. Lists shorter than 5 never match.
            if ((this.items.size() - 5) == position) {
                // If the last index is a multiple of 6, the previous index is used instead; for
                // example, 25 items give a last index of 24, and 24 % 6 == 0, so index 23 supplies
                // the cursor. For a single item the index drops to -1, get throws and the outer
                // catch prints it, so no request is made.
                int lastPos = this.items.size() - 1;
                if ((lastPos % 6) == 0) {
                    lastPos--;
                }
                LiveFeedItem item = (LiveFeedItem) this.items.get(lastPos);
                if (pagingListener != null) {
                    pagingListener.onPrefetch(item.getId());
                }
            }
            // The load-more request fires when the very last row is bound, and the cursor index is
            // chosen by the same multiple-of-6 rule.
            if ((this.items.size() - 1) == position) {
                int lastPos = this.items.size() - 1;
                if ((lastPos % 6) == 0) {
                    lastPos--;
                }
                LiveFeedItem item = (LiveFeedItem) this.items.get(lastPos);
                if (pagingListener != null) {
                    pagingListener.onLoadMore(item.getId());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * onPrefetch is called when the fifth-from-last row is bound and onLoadMore when the last row
     * is bound; both receive a feed item id as cursor. Either can fire again whenever those rows
     * are bound again.
     */
    public interface PagingListener {
        public void onLoadMore(long cursor);

        public void onPrefetch(long cursor);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Button copyButton, whatsAppButton, shareButton;
        TextView messageView;
        TextView titleView;
        TextView dividerView;

        public TextViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.messageTextView);
            titleView = itemView.findViewById(R.id.titleTextView);
            dividerView = itemView.findViewById(R.id.horizontal_line);
            copyButton = itemView.findViewById(R.id.msgCopyButton);
            whatsAppButton = itemView.findViewById(R.id.msgWhatsAppButton);
            shareButton = itemView.findViewById(R.id.msgShareButton);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time rather than captured at bind time, so it reflects
            // inserts made since binding.
            int position = recyclerView.getChildAdapterPosition(view);
            LiveFeedItem item = (LiveFeedItem) items.get(position);
            try {
                Intent intent = new Intent(context, FullMessageActivity.class);
                // These extras match the keys FullMessageActivity reads to query FeedDbHelper
                // again for the full text.
                intent.putExtra("id", item.getId());
                intent.putExtra("type", item.getType());
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Image row holder; tapping anywhere on the row opens ZoomActivity with the URL the image view
     * loaded.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TargetImageView imageView;
        Button saveButton, whatsAppButton, shareButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.liveImageView);
            saveButton = itemView.findViewById(R.id.imageSaveButton);
            whatsAppButton = itemView.findViewById(R.id.imageWhatsAppButton);
            shareButton = itemView.findViewById(R.id.imageShareButton);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // The image view's context must be an Activity; any other context throws
                // ClassCastException, which the catch below prints.
                Activity activity = (Activity)imageView.getContext();
                if (activity != null){
                    ZoomActivity.start(activity, imageView.getUrl(), "ImageSpec", "ImageSpec");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
