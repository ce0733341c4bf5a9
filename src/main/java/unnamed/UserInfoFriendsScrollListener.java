/*
 * Loads the next page of follows or fans when the list is scrolled past about two thirds of its
 * items. The fragment's tag picks the list: 0 means follows and 1 means fans. A load starts only
 * while the current page is below the page count and that list's can-load flag is set.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltavex.apollo.ui.UserInfoFriendsFragment;

/*********************************************
 * 监听滚动, 加载更多数据
 ********************************************/
public class UserInfoFriendsScrollListener implements AbsListView.OnScrollListener {
    final UserInfoFriendsFragment fragment;

    public UserInfoFriendsScrollListener(UserInfoFriendsFragment userInfoFriendsFragment) {
        fragment = userInfoFriendsFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Integer math: with 20 items, 20 / 3 * 2 is 12, so loading starts once the last visible
        // position exceeds 12. The second check keeps an empty list from ever triggering.
        if ((UserInfoFriendsFragment.getListView(fragment).getLastVisiblePosition() > totalItemCount / 3 * 2) && (totalItemCount > 0)) {
            if (fragment.tag == 0) {
                if (UserInfoFriendsFragment.getFollowsCurrentPage(fragment) < UserInfoFriendsFragment.getFollowsPageCount(fragment) && UserInfoFriendsFragment.getCanLoadFollows(fragment)) {
                    // Cleared first so that the many onScroll calls that follow skip this block
                    // until the flag is set true again.
                    UserInfoFriendsFragment.setCanLoadFollows(fragment, false);
                    UserInfoFriendsFragment.getLoadingFooter(fragment).setVisibility(View.VISIBLE);
                    // The page counter is raised before loadFollows is called.
                    UserInfoFriendsFragment.setFollowsCurrentPage(fragment, UserInfoFriendsFragment.getFollowsCurrentPage(fragment) + 1);
                    UserInfoFriendsFragment.loadFollows(fragment);
                }
            } else if (fragment.tag == 1) {
                if (UserInfoFriendsFragment.getFansCurrentPage(fragment) < UserInfoFriendsFragment.getFansPageCount(fragment) && UserInfoFriendsFragment.getCanLoadFans(fragment)) {
                    UserInfoFriendsFragment.setCanLoadFans(fragment, false);
                    // Same steps as the follows branch, applied to the fans counters and flag.
                    UserInfoFriendsFragment.getLoadingFooter(fragment).setVisibility(View.VISIBLE);
                    UserInfoFriendsFragment.setFansCurrentPage(fragment, UserInfoFriendsFragment.getFansCurrentPage(fragment) + 1);
                    UserInfoFriendsFragment.loadFans(fragment);
                }
            }
        }

    }
}
