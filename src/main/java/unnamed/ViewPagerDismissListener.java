/*
 * When the attached dialog is dismissed, switches the host activity's view pager to item 1, which
 * is the second page because ViewPager indexes from 0.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltavex.apollo.ui.MainHomePageFragment;

public class ViewPagerDismissListener implements DialogInterface.OnDismissListener {
    final MainHomePageFragment fragment;

    public ViewPagerDismissListener(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        MainHomePageFragment.getHostActivity(fragment).mViewPager.setCurrentItem(1);
    }
}
