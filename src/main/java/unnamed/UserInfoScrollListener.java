/*
 * Scroll listener that asks UserInfoActFragment for the next page once the last visible row passes
 * two thirds of the list.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltavex.apollo.ui.UserInfoActFragment;

public class UserInfoScrollListener implements AbsListView.OnScrollListener {
    final UserInfoActFragment fragment;

    public UserInfoScrollListener(UserInfoActFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // 滚动超过列表的三分之二时加载下一页
        if (UserInfoActFragment.getListView(fragment).getLastVisiblePosition() >totalItemCount/3*2 && totalItemCount>0) {
            // The threshold uses integer math: with 30 items it is 30/3*2 = 20, so loading starts
            // once position 21 is visible. No load happens once the current page reaches the page
            // count.
            if (UserInfoActFragment.getCurrentPage(fragment)>= UserInfoActFragment.getPageCount(fragment)) {
                return;
            }
            // The loadable flag is cleared before the request so that repeated onScroll calls
            // cannot start a second load. Other code must set it back, or loading stops for good.
            if (UserInfoActFragment.isLoadable(fragment)) {
                // 执行加载
                UserInfoActFragment.setLoadable(fragment, false);
                UserInfoActFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
                UserInfoActFragment.nextPage(fragment);
                UserInfoActFragment.loadData(fragment);
            }
        }
    }
}
