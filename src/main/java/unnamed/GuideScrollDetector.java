/*
 * Hides the title header and the return button while the guide scroll view moves up, and brings
 * them back when it moves down. The activity's isReturnTop and isRun flags record whether the
 * views are showing or hidden. Hiding therefore runs only while isReturnTop is set, and showing
 * only while isRun is set.
 */
package unnamed;

import android.view.ViewGroup;

import com.melnykov.fab.ScrollViewScrollDetector;
import com.seltavex.apollo.ui.GuideActivity;
import com.seltavex.apollo.utils.AnimationUtils;
import com.seltavex.apollo.utils.LogUtils;

public class GuideScrollDetector extends ScrollViewScrollDetector {
	private final GuideActivity activity;

	public GuideScrollDetector(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollUp() {
		LogUtils.d(activity.mScrollView.getScrollY() + "上");
		if (activity.mScrollView.getScrollY() > 0) {
			// height is the largest scroll offset, content height minus viewport height, e.g. 2000
			// - 800 = 1200.
			activity.height = activity.mScrollView.getChildAt(0).getHeight()
					- activity.mScrollView.getHeight();
			// slide the header and the return button out of sight
			if (activity.isReturnTop) {
				AnimationUtils.translationView(activity.mTitleHeaderView, 500,
						AnimationUtils.mInterpolator,
						activity.mTitleHeaderView.getHeight());
				ViewGroup.MarginLayoutParams fl = (ViewGroup.MarginLayoutParams) activity.mFabReturn
						.getLayoutParams();
				AnimationUtils
						.translationView(
								activity.mFabReturn,
								500,
								AnimationUtils.mInterpolator,
								-(activity.mFabReturn.getHeight() + fl.topMargin));
			}
			activity.isReturnTop = false;
			activity.isRun = true;
		}
		// Back at the top, the views count as showing again, so the next upward scroll hides them.
		if (activity.mScrollView.getScrollY() == 0) {
			activity.isReturnTop = true;
			activity.isRun = false;
		}
	}

	@Override
	public void onScrollDown() {
		LogUtils.d(activity.mScrollView.getScrollY() + "下");
		if (activity.mScrollView.getScrollY() < activity.height) {
			activity.height = activity.mScrollView.getChildAt(0).getHeight()
					- activity.mScrollView.getHeight();
			LogUtils.d("height" + activity.height);
			// bring the header and the return button back
			if (activity.isRun) {
				AnimationUtils.translationView(activity.mTitleHeaderView, 200,
						AnimationUtils.mInterpolator, 0);
				AnimationUtils.translationView(activity.mFabReturn, 200,
						AnimationUtils.mInterpolator, 0);
			}
			activity.isReturnTop = true;
			activity.isRun = false;
		}
		// At the bottom offset the views are treated as hidden, so a later downward scroll that
		// leaves the bottom animates them back.
		if (activity.mScrollView.getScrollY() == activity.height) {
			activity.isReturnTop = false;
			activity.isRun = true;
		}
	}
}
