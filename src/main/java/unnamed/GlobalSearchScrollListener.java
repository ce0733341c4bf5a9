/*
 * Drives infinite scrolling for the global search list. Once the user scrolls past about two
 * thirds of the loaded items and pages remain, it shows the load-more footer and requests the next
 * page.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltavex.apollo.ui.GlobalSearchContactActivity;

public class GlobalSearchScrollListener implements AbsListView.OnScrollListener {
    final GlobalSearchContactActivity activity;

    public GlobalSearchScrollListener(GlobalSearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The threshold uses integer division: with 30 items, 30 / 3 * 2 = 20, so loading starts
        // once the last visible position passes 20. The totalItemCount > 0 test skips empty lists,
        // and the page check stops at the last page.
        if (GlobalSearchContactActivity.getListView(activity).getLastVisiblePosition() > totalItemCount / 3 * 2 && totalItemCount > 0 && GlobalSearchContactActivity.getCurrentPage(activity) < GlobalSearchContactActivity.getPageCount(activity)) {
            // The flag works as a ready gate. It is cleared before loadMembers so that the many
            // onScroll calls during one scroll start only one request, and no later page loads
            // until it is set back to true.
            if (GlobalSearchContactActivity.isLoading(activity)) {
                GlobalSearchContactActivity.setLoading(activity, false);
                GlobalSearchContactActivity.getLoadMoreView(activity).setVisibility(View.VISIBLE);
                GlobalSearchContactActivity.loadMembers(activity);
                GlobalSearchContactActivity.refreshFooter(activity);
            }
        }
    }
}
