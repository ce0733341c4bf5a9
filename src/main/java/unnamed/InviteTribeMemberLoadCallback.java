/*
 * Handles the response to a tribe member query for InviteTribeMemberActivity. It parses a page of
 * Members, caches their users and stores the page counters, then replaces, extends or clears the
 * activity's member list by page number. The activity is told the outcome through UIHandler:
 * MSG_NO_RESULT for an empty list, MSG_LOAD_SUCCESS otherwise, MSG_SERVER_ERROR with the server
 * message when the result is rejected, and MSG_NETWORK_ERROR when the request fails.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.InviteTribeMemberActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

/**
 * 查询成员请求回调
 */
public class InviteTribeMemberLoadCallback extends RequestCallBack<String> {
    final InviteTribeMemberActivity activity;

    public InviteTribeMemberLoadCallback(InviteTribeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Page<Member>> resultSet = GsonUtils.parse(responseInfo.result, new InviteTribeMemberLoadType(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            Page<Member> page = resultSet.getData();
            // Users are cached before any message reaches the activity.
            UserManager.cacheUserWithMemberList(page.getData(), InviteTribeMemberActivity.getUserDao(activity));
            InviteTribeMemberActivity.setPageCount(activity, page.getPageCount());
            // The current page must be stored before the branch below, because that branch reads
            // it back from the activity.
            InviteTribeMemberActivity.setCurrentPage(activity, page.getCurrentPage());
            // For example, currentPage 2 appends its members after those of page 1, and
            // currentPage 0 empties the list.
            if (InviteTribeMemberActivity.getCurrentPage(activity) == 1) {     // first page
                InviteTribeMemberActivity.setMemberList(activity, page.getData());
            } else if (InviteTribeMemberActivity.getCurrentPage(activity) > 1) {  // other page
                InviteTribeMemberActivity.getMemberList(activity).addAll(page.getData());
            } else {    // no page
                InviteTribeMemberActivity.getMemberList(activity).clear();
            }

            // This is checked after the merge, so an empty later page still reports success when
            // earlier members exist.
            if (InviteTribeMemberActivity.getMemberList(activity) == null || InviteTribeMemberActivity.getMemberList(activity).size() == 0) {
                UIHandler.sendEmptyMessage(InviteTribeMemberActivity.MSG_NO_RESULT, activity);
            } else {
                UIHandler.sendEmptyMessage(InviteTribeMemberActivity.MSG_LOAD_SUCCESS, activity);
            }
        } else {
            String message = resultSet.getMessage();
            Message handleMessage = new Message();
            handleMessage.obj = message;
            handleMessage.what = InviteTribeMemberActivity.MSG_SERVER_ERROR;
            UIHandler.sendMessage(handleMessage, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(InviteTribeMemberActivity.MSG_NETWORK_ERROR, activity);
    }
}
