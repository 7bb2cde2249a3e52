/*
 * RecyclerView adapter for a list that mixes video items with unified native ads. getItemViewType
 * tells the two apart, onCreateViewHolder inflates an ad row or a video row, and onBindViewHolder
 * fills it. Binding also drives paging: it reports a video id to the VideoAdapterListener when the
 * fifth-from-last row and the last row are bound. Tapping a video row opens VideoPlayActivity with
 * the video's URLs and a running tap count. The adapter keeps the caller's own list object, so
 * changes made outside show up here after a notify call.
 */
package ellara.com.englishdp.VideoFragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.parthsofttech.vajatumho.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.HashMap;
import java.util.List;

import ellara.com.englishdp.viewholder.NativeAdViewHolder;

public class VideoAdapter extends Adapter<ViewHolder> {
    /**
     * The same list object the caller passed in; changes made by this adapter or by the caller are
     * seen by both.
     */
    private List<Object> items;
    private Context context;
    public HashMap<Integer, Integer> positionCache = new HashMap<>();
    private RecyclerView recyclerView;
    private VideoAdapterListener listener;
    private int selectedIndex = -1;
    /**
     * Counts video taps over this adapter's lifetime and is passed to the player as the adsCount
     * extra.
     */
    private int adClickCount = 0;
    int adCount = 0;

    public VideoAdapter(List<Object> items, Context context,
                        RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Index 1 means append to the end, not insert at position 1; any other index inserts there and
     * shifts later entries, and an index beyond the list size throws. The RecyclerView is not
     * notified, so callers must call a notify method afterwards.
     */
    public void addItem(int index, Object item) {
        if (index == 1)
            items.add(item);
        else
            items.add(index, item);
    }

    /**
     * The listener may stay null; onBindViewHolder checks for null before each paging callback.
     */
    public void setListener(VideoAdapterListener listener) {
        this.listener = listener;
    }

    // View type 1 is a native ad, 0 a video item
    @Override
    public int getItemViewType(int position) {
        try {
            if (items.get(position) instanceof UnifiedNativeAd) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            // A position outside the list lands here and falls back to type 0 instead of throwing.
            try {
                e.printStackTrace();
                return 0;
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 rows use the ad_unified layout wrapped in NativeAdViewHolder; every other type is
        // treated as a video row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_video_feed_item,
                    parent, false);
            return new VideoViewHolder(itemView);
        }
    }

    /**
     * Copies the headline, body and call-to-action text into the ad view. Each optional asset
     * (icon, price, store, star rating, advertiser) is then either filled and shown or, when null,
     * set INVISIBLE so the layout keeps its space. setNativeAd runs last, after all asset views
     * are filled.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();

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
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A null holder is skipped with no binding and no paging callbacks.
        if (viewHolder == null) {
            return;
        }
        // The type is worked out again from the item, so each cast below matches the holder type
        // built in onCreateViewHolder.
        int viewType = getItemViewType(position);
        try {
            if (viewType == 1) {
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
                UnifiedNativeAdView unifiedNativeAdView = nativeAdViewHolder.getAdView();
                bindNativeAd(nativeAd, unifiedNativeAdView);
            } else {
                VideoItem videoItem = (VideoItem) items.get(position);
                VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;

                // The placeholder is set before loadImage, so a recycled row shows the default
                // photo instead of its old thumbnail while the new image loads.
                videoViewHolder.thumbnail.setPlaceholder(this.context.getResources().getDrawable(R.drawable.default_photo));
                videoViewHolder.thumbnail.loadImage(videoItem.imageUrl, "ImageSpec");
            }

            // When the fifth-from-last row is bound, the listener gets the id of the last entry,
            // stepping back one when that index is a multiple of six. Example: with 25 items,
            // binding position 20 gives index 24, and since 24 % 6 == 0 the item at 23 is used.
            // Lists shorter than five never match.
            if (position == items.size() - 5) {
                int index = items.size() - 1;
                if (index % 6 == 0) {
                    index--;
                }
                VideoItem item = (VideoItem) items.get(index);
                if (listener != null)
                    listener.onNearEnd(item.videoId);
            }

            // The same id rule applies when the very last row is bound, reported through
            // onLastItemVisible.
            if (items.size() - 1 == position) {
                int index = items.size() - 1;
                if (index % 6 == 0) {
                    index--;
                }
                VideoItem item = (VideoItem) items.get(index);
                if (listener != null)
                    listener.onLastItemVisible(item.getVideoId());
            }
        } catch (Exception e) {
            // Any exception while binding is only printed, so a failed bind can leave the row
            // partly filled and skip the paging callbacks.
            e.printStackTrace();
        }
    }

    /**
     * Video row: it holds the thumbnail view and registers itself as the click handler for the
     * whole row.
     */
    public class VideoViewHolder extends ViewHolder implements View.OnClickListener {
        TargetImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (TargetImageView) view.findViewById(R.id.video_image);
            view.setOnClickListener(this);
        }

        /**
         * Finds the tapped row's current adapter position, increments adClickCount and starts
         * VideoPlayActivity with the video_url, image_url, adsCount and position extras, which are
         * the keys VideoPlayActivity reads in onCreate.
         */
        @Override
        public void onClick(View view) {
            try {
                // A row with no adapter position gives -1, so items.get throws and the catch drops
                // the tap.
                int index = recyclerView.getChildAdapterPosition(view);
                VideoItem item = (VideoItem) items.get(index);
                adClickCount++;
                Intent videoIntent = new Intent(context,
                        VideoPlayActivity.class);
                videoIntent.putExtra("video_url", item.url);
                videoIntent.putExtra("image_url", item.imageUrl);
                videoIntent.putExtra("adsCount", adClickCount);
                videoIntent.putExtra("position", index);
                context.startActivity(videoIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Paging callbacks fired from onBindViewHolder, each with a video id: onNearEnd when the
     * fifth-from-last row is bound and onLastItemVisible when the last row is bound.
     */
    public interface VideoAdapterListener {
        void onNearEnd(long id);

        void onLastItemVisible(long videoId);
    }
}
