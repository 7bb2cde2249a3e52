/*
 * Moves the detail pager one image forward unless it already shows the last image, which sits at
 * index imageUrls.size() - 1.
 */
package ellara.com.englishdp;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final DetailedPage detailedPage;
    NextPageClickListener(DetailedPage detailedPage)
    {
        this.detailedPage = detailedPage;
    }
    @Override
    public void onClick(View view) {
        if (this.detailedPage.viewPager.getCurrentItem() != this.detailedPage.imageUrls.size()-1) {
            this.detailedPage.viewPager.setCurrentItem(this.detailedPage.viewPager.getCurrentItem() + 1);
        }
    }
}
