/*
 * Pull-to-refresh listener: each swipe gesture on the SwipeRefreshLayout calls
 * MainActivitiesFragment.reloadFirstPageFor, so the fragment reloads its activities from the first
 * page.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.seltavex.apollo.ui.MainActivitiesFragment;

/**
 * 下拉刷新活动页面数据
 *
 */
public class ActivitiesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainActivitiesFragment fragment;

    public ActivitiesRefreshListener(MainActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MainActivitiesFragment.reloadFirstPageFor(fragment);
    }
}
