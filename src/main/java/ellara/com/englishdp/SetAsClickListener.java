/*
 * Sets the image shown in the detail pager through ImageSaver's set-as action: the current pager
 * index picks its path from imageUrls, the page is marked imageActionDone, and then an
 * interstitial ad is shown.
 */
package ellara.com.englishdp;

import android.view.View;

import ellara.com.englishdp.util.ImageSaver;

class SetAsClickListener implements View.OnClickListener {
    final DetailedPage detailedPage;
    SetAsClickListener(DetailedPage detailedPage)
    {
        this.detailedPage = detailedPage;
    }
    @Override
    public void onClick(View view) {
        String imagePath = detailedPage.imageUrls.get(detailedPage.viewPager.getCurrentItem());
        ImageSaver.handleImage(detailedPage, imagePath, ImageSaver.ACTION_SET_AS);
        detailedPage.imageActionDone = true;
        AppApplication.instance.showInterstitialAd();

    }
}
