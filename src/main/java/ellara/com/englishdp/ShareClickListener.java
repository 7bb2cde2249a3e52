/*
 * Shares the image shown in the detail pager: the current pager index picks its path from
 * imageUrls, ImageSaver runs the share action, the page is marked imageActionDone, and then an
 * interstitial ad is shown.
 */
package ellara.com.englishdp;

import android.view.View;

import ellara.com.englishdp.util.ImageSaver;

class ShareClickListener implements View.OnClickListener {
    final DetailedPage detailedPage;
    ShareClickListener(DetailedPage detailedPage)
    {
        this.detailedPage = detailedPage;
    }
    @Override
    public void onClick(View view) {
        String imagePath = this.detailedPage.imageUrls.get(this.detailedPage.viewPager.getCurrentItem());
        ImageSaver.handleImage(this.detailedPage, imagePath, ImageSaver.ACTION_SHARE);
        this.detailedPage.imageActionDone = true;
        AppApplication.instance.showInterstitialAd();
    }
}
