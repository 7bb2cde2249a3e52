/*
 * Keeps the detail screen's action bar title in step with the pager, showing the page title plus a
 * one-based position over the image count, and counts each page selection in pageChangeCount.
 */
package ellara.com.englishdp;

import androidx.viewpager.widget.ViewPager;

class DetailedPageChangeListener implements ViewPager.OnPageChangeListener {
    final DetailedPage detailedPage;

    DetailedPageChangeListener(DetailedPage detailedPage)
    {
        this.detailedPage = detailedPage;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so selecting index 2 of ten images shows "3/10".
        String currentPosition = String.valueOf(position + 1) + "/" + String.valueOf(this.detailedPage.imageUrls.size());
        detailedPage.getSupportActionBar().setTitle(this.detailedPage.title + " - " + currentPosition);
        this.detailedPage.pageChangeCount++;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
