/*
 * Requests the next page of the topic list once the last visible row passes two thirds of the
 * items. This happens only while more pages remain and the fragment's can-load flag is set.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltavex.apollo.ui.UserInfoTopicFragment;

/******************************************************
 * 滚动事件监听, 加载更多数据
 ******************************************************/

public class UserInfoTopicScrollListener implements AbsListView.OnScrollListener {
    final UserInfoTopicFragment fragment;

    public UserInfoTopicScrollListener(UserInfoTopicFragment userInfoTopicFragment) {
        fragment = userInfoTopicFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 30 items, 30 / 3 * 2 is 20, so a last visible position of 21 or more qualifies. An
        // empty list never does.
        if ((UserInfoTopicFragment.getListView(fragment).getLastVisiblePosition() > totalItemCount / 3 * 2) && (totalItemCount > 0)) {
            if (UserInfoTopicFragment.getCurrentPage(fragment) < UserInfoTopicFragment.getPageCount(fragment)) {
                if (UserInfoTopicFragment.isCanLoad(fragment)) {
                    // Cleared before the request so that repeated scroll events don't start
                    // another load.
                    UserInfoTopicFragment.setCanLoad(fragment, false);
                    UserInfoTopicFragment.getLoadingFooter(fragment).setVisibility(View.VISIBLE);
                    UserInfoTopicFragment.nextPage(fragment);
                    UserInfoTopicFragment.requestMore(fragment);
                }
            }
        }

    }
}
