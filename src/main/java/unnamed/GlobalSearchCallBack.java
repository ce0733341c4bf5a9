/*
 * Handles one page of global member-search results by parsing the body into
 * ResultSet<Page<Member>>. It caches the users, updates the activity's paging state and member
 * list, then posts MSG_LIST_UPDATED. A server rejection posts MSG_ERROR with the message, and a
 * network failure posts MSG_NETWORK_ERROR. The current page and page count written here are what
 * GlobalSearchScrollListener reads to decide whether another page may load.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.GlobalSearchContactActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class GlobalSearchCallBack extends RequestCallBack<String> {
    final GlobalSearchContactActivity activity;

    public GlobalSearchCallBack(GlobalSearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Page<Member>> resultSet = GsonUtils.parse(responseInfo.result, new GlobalSearchTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            Page<Member> page = resultSet.getData();
            // The page's members go to UserManager together with the activity's getMemberList
            // collection. That collection is separate from the getMembers list changed below.
            UserManager.cacheUserWithMemberList(page.getData(), GlobalSearchContactActivity.getMemberList(activity));
            GlobalSearchContactActivity.setPageCount(activity, page.getPageCount());
            GlobalSearchContactActivity.setCurrentPage(activity, page.getCurrentPage());
            // Page 1 replaces the list, so a new search drops earlier results. Later pages append:
            // current page 2 adds its members after page 1's. A page number below 1 empties the
            // list.
            if (GlobalSearchContactActivity.getCurrentPage(activity) == 1) {
                GlobalSearchContactActivity.setMembers(activity, page.getData());
            } else if (GlobalSearchContactActivity.getCurrentPage(activity) > 1) {
                GlobalSearchContactActivity.getMembers(activity).addAll(page.getData());
            } else {
                GlobalSearchContactActivity.getMembers(activity).clear();
            }
            UIHandler.sendEmptyMessage(GlobalSearchContactActivity.MSG_LIST_UPDATED, activity);
        } else {
            String message = resultSet.getMessage();
            Message msg = new Message();
            msg.obj = message;
            msg.what = GlobalSearchContactActivity.MSG_ERROR;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(GlobalSearchContactActivity.MSG_NETWORK_ERROR, activity);
    }
}
