/*
 * Loads the next page of tribe members or of applications as the user nears the bottom of
 * TribeMemberActivity's list, depending on which list type is current. Scrolling down does
 * nothing. Each list has its own page counter, page count and load-enabled flag on the activity.
 */
package unnamed;

import android.view.View;

import com.melnykov.fab.PreScrollDirectionListener;
import com.seltavex.apollo.ui.TribeMemberActivity;

public class TribeMemberPreScrollListener implements PreScrollDirectionListener {

    final TribeMemberActivity activity;

    public TribeMemberPreScrollListener(TribeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreScrollDown(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onPreScrollUp(int firstVisibleItem, int visibleItemCount , int totalItemCount) {
        // Fires once the last visible row passes two thirds of the total, with integer division:
        // 30 items give 20, so position 21 triggers; an empty list never triggers.
        if (TribeMemberActivity.getListView(activity).getLastVisiblePosition() > (totalItemCount / 3) * 2 && totalItemCount > 0) {

            if (TribeMemberActivity.getCurrentType(activity) == TribeMemberActivity.getJoinedType()) {// 加载成员

                if (TribeMemberActivity.getCurrentPage(activity) < TribeMemberActivity.getJoinedPageCount(activity)
                        && TribeMemberActivity.isJoinedLoadEnabled(activity)) {

                    // The flag is cleared before the page is raised and the request starts, so
                    // later scroll events skip this branch instead of starting a second load; this
                    // listener never sets it back.
                    TribeMemberActivity.getLoadingView(activity).setVisibility(View.VISIBLE);

                    //禁止继续加载
                    TribeMemberActivity.setJoinedLoadEnabled(activity, false);

                    TribeMemberActivity.increaseJoinedPage(activity);

                    //获取成员数据
                    activity.getJoinedData();

                }

            } else if (TribeMemberActivity.getCurrentType(activity) == TribeMemberActivity.getApplyType()) {// 加载申请

                if (TribeMemberActivity.getOtherCurrentPage(activity) < TribeMemberActivity.getApplyPageCount(activity)
                        && TribeMemberActivity.isApplyLoadEnabled(activity)) {

                    TribeMemberActivity.getLoadingView(activity).setVisibility(View.VISIBLE);

                    //禁止继续加载
                    TribeMemberActivity.setApplyLoadEnabled(activity, false);

                    TribeMemberActivity.increaseApplyPage(activity);

                    //获取申请成员数据
                    activity.getApplyData();

                }

            }

        }
    }

}
