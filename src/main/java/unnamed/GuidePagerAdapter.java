/*
 * Feeds the guide pager from the activity's mListViews and uses each view itself as the page
 * object. Pages are added to and removed from the container by position, and identity tells the
 * pager which view belongs to which page.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.seltavex.apollo.ui.GuideActivity1;

public class GuidePagerAdapter extends PagerAdapter {
	private final GuideActivity1 activity;

	public GuidePagerAdapter(GuideActivity1 activity) {
		this.activity = activity;
	}
	private int count;

	@Override
	public int getCount() {
		// Recomputed on each call, so an absent list gives 0 pages instead of failing.
		count = activity.mListViews != null ? activity.mListViews.size() : 0;
		return count;
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		arg0.removeView(activity.mListViews.get(arg1));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.mListViews.get(position));

		return activity.mListViews.get(position);
	}
}
