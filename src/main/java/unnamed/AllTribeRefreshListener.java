/*
 * Bridges a SwipeRefreshLayout pull-to-refresh to MainTribeFragment1's static reload entry point,
 * using the fragment passed in at construction.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.seltavex.apollo.ui.MainTribeFragment1;

/**
 * A swipe-to-refresh gesture reloads the fragment's tribes.
 */
public class AllTribeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainTribeFragment1 fragment;

    public AllTribeRefreshListener(MainTribeFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The held fragment is passed in because reloadTribes is static.
        MainTribeFragment1.reloadTribes(fragment);
    }
}
