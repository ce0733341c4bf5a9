/*
 * Shows the entry button on the last page of the guide pager: the start button for a logged-in
 * user, the login button otherwise. Every other page hides both buttons.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.seltavex.apollo.ui.GuideActivity1;
import com.seltavex.apollo.utils.ConstantUtils;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	private final GuideActivity1 activity;

	public GuidePageChangeListener(GuideActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (position == activity.mListViews.size() - 1) {
			// A user counts as logged in only when CUR_USER exists and its uid is not 0.
			if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid() != 0) {
				// 如果已经登录
				activity.mStartMain.setVisibility(View.VISIBLE);
			} else {
				activity.mJumpLogin.setVisibility(View.VISIBLE);
			}
		} else {
			activity.mJumpLogin.setVisibility(View.GONE);
			activity.mStartMain.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}
}
