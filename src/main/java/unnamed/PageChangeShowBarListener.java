/*
 * Pager listener that shows the action bar on every page-scroll callback, so swiping between pages
 * reveals it; selection and scroll-state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.seltavex.apollo.ui.MainActivity;

public class PageChangeShowBarListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    public PageChangeShowBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.showActionBar();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
