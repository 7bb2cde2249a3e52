/*
 * Moves the detail pager one image back unless it is at index 0, so a tap on the first image does
 * nothing.
 */
package ellara.com.englishdp;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final DetailedPage detailedPage;
    PreviousPageClickListener(DetailedPage detailedPage){
        this.detailedPage = detailedPage;
    }
    @Override
    public void onClick(View view)
    {
        if (detailedPage.viewPager.getCurrentItem() != 0) {
            detailedPage.viewPager.setCurrentItem(detailedPage.viewPager.getCurrentItem() - 1);
        }
    }
}
