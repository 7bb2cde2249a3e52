/*
 * RecyclerView holder for a native ad row. The constructor finds the UnifiedNativeAdView in the
 * inflated layout and registers each asset subview with it. After that, binding code only needs
 * getAdView to fill in the content.
 */
package ellara.com.englishdp.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.parthsofttech.vajatumho.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public NativeAdViewHolder(View itemView) {
        super(itemView);

        // The item layout must contain a UnifiedNativeAdView with id ad_view. Otherwise the cast
        // or the calls that follow fail when the holder is created.
        adView = (UnifiedNativeAdView) itemView.findViewById(R.id.ad_view);

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

    }

    /**
     * Returns the view whose asset subviews were registered in the constructor.
     */
    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
