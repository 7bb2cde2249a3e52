/*
 * Inserts each loaded native ad into the category list's adapter at the next six-item slot, using
 * the list's pageNumber as the shared count of slots used.
 */
package ellara.com.englishdp;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class CategoryNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final CategoryImageList categoryList;

    CategoryNativeAdListener(CategoryImageList categoryList){
        this.categoryList = categoryList;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAppInstallAd)
    {

        // Place the ad after every six items while there are items left
        int pos = categoryList.pageNumber * 6;
        // With pageNumber 2 the slot is 12, so the ad goes in only when items holds more than 12
        // entries; otherwise it is dropped and pageNumber stays the same.
        if (pos < categoryList.items.size()) {
            categoryList.adapter.addItem(pos, nativeAppInstallAd);
            categoryList.adapter.notifyDataSetChanged();
            // Advancing only after a placement keeps the next slot six entries further on.
            categoryList.pageNumber++;
        }
    }
}
