/*
 * Loads more comments while the list scrolls. Once the last visible row passes two thirds of the
 * items, it checks that more pages remain and the previous load has finished. It then marks a load
 * as running, shows the footer, advances the page and reloads the replies.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltavex.apollo.ui.TopicCommentActivity;

public class TopicCommentScrollListener implements AbsListView.OnScrollListener {

    final TopicCommentActivity activity;

    public TopicCommentScrollListener(final TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view,
                                     final int scrollState) {

    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        // 判断是否滚动到列表的三分之二以后
        boolean loadMore = TopicCommentActivity.getCommentList(activity).getLastVisiblePosition() > (totalItemCount / 3) * 2;
        // 加载更多
        if (loadMore && totalItemCount > 0) {
            // With 10 items, integer division gives 10/3*2 = 6, so row 7 must be visible. The
            // load-complete flag stops the many scroll callbacks from firing a second request.
            if (TopicCommentActivity.getPage(activity) < TopicCommentActivity.getTotalPages(activity) && TopicCommentActivity.isLoadComplete(activity)) {
                // This is cleared before anything else, so later onScroll calls skip this branch
                // until the flag is set true again.
                TopicCommentActivity.setLoadComplete(activity, false);
                TopicCommentActivity.getFooterView(activity).setVisibility(View.VISIBLE);
                // The page is advanced before reloadReplyList is called, so that call sees the new
                // page number.
                TopicCommentActivity.getAndIncrementPage(activity);
                TopicCommentActivity.reloadReplyList(activity);
            }
        }
    }
}
