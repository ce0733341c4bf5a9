/*
 * Drives endless loading in the friend fragment: when the list is scrolled up past a threshold, it
 * asks for the next page of the tab in view. Each tab's loaded flag is cleared before a request,
 * and no further page is requested for that tab until the flag is true again.
 */
package unnamed;

import android.view.View;

import com.melnykov.fab.PreScrollDirectionListener;
import com.seltavex.apollo.ui.MainFriendFragment;

public class FriendPreScrollListener implements PreScrollDirectionListener {
    final MainFriendFragment fragment;

    public FriendPreScrollListener(MainFriendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scrolling down triggers nothing.
     */
    @Override
    public void onPreScrollDown(int visiblePosition, int mPreviousFirstVisibleItem, int visibleItemCount) {

    }

    @Override
    public void onPreScrollUp(int visiblePosition, int mPreviousFirstVisibleItem, int visibleItemCount) {
        // Load the next page of the current tab once the list is scrolled far enough
        if (MainFriendFragment.getListView(fragment).getLastVisiblePosition() > visibleItemCount / 3 * 2 && visibleItemCount > 0) {
            // Threshold example from the check above: with 10 visible items, 10 / 3 * 2 is 6 by
            // integer division, so the last visible position must exceed 6.
            if (MainFriendFragment.getCurrentTab(fragment) == 0) {
                // Requests only while pages remain and the previous load has finished. The flag is
                // cleared and the footer shown before the page is advanced and the load is
                // started.
                if (MainFriendFragment.getFollowPage(fragment) < MainFriendFragment.getFollowPageCount(fragment) && MainFriendFragment.isFollowLoaded(fragment)) {
                    MainFriendFragment.setFollowLoaded(fragment, false);
                    MainFriendFragment.getFooterView(fragment).setVisibility(View.VISIBLE);
                    MainFriendFragment.nextFollowPage(fragment);
                    MainFriendFragment.loadFollowList(fragment);
                }
            } else if (MainFriendFragment.getCurrentTab(fragment) == 1) {
                if (MainFriendFragment.getFansPage(fragment) < MainFriendFragment.getFansPageCount(fragment) && MainFriendFragment.isFansLoaded(fragment)) {
                    MainFriendFragment.setFansLoaded(fragment, false);
                    MainFriendFragment.getFooterView(fragment).setVisibility(View.VISIBLE);
                    MainFriendFragment.nextFansPage(fragment);
                    MainFriendFragment.loadFansList(fragment);
                }
            }
        }
    }
}
