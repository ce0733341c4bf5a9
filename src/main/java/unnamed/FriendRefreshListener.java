/*
 * Pull-to-refresh hook for the friend fragment: each swipe gesture hands off to the fragment's
 * static refreshList.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.seltavex.apollo.ui.MainFriendFragment;

public class FriendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainFriendFragment fragment;

    public FriendRefreshListener(MainFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MainFriendFragment.refreshList(fragment);
    }
}
