/*
 * Passes the swipe-to-refresh gesture straight to the fragment's refresh method; the refresh logic
 * itself lives in MainHomePageFragment.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.seltavex.apollo.ui.MainHomePageFragment;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainHomePageFragment fragment;
    public HomeRefreshListener(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
