/*
 * Forwards a swipe-to-refresh gesture to MainTribeFragment's static refreshTribeList, for the
 * fragment this listener was built with.
 */
package unnamed;

import com.seltavex.apollo.ui.MainTribeFragment;

public class TribeRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final MainTribeFragment fragment;

    public TribeRefreshListener(MainTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MainTribeFragment.refreshTribeList(fragment);
    }
}
