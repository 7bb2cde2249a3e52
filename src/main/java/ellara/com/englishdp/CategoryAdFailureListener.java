/*
 * Each failed native ad load makes the category list call loadNativeAd again, while the other ad
 * events keep the base listener's behaviour.
 */
package ellara.com.englishdp;

import com.google.android.gms.ads.AdListener;

class CategoryAdFailureListener extends AdListener {
    final CategoryImageList categoryList;
    CategoryAdFailureListener(CategoryImageList categoryList){
        this.categoryList = categoryList;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        categoryList.loadNativeAd();
        }
}
