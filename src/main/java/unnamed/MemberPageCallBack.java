/*
 * Handles the reply to one member-page request for MainSearchActivity. The JSON body is parsed
 * into a ResultSet holding a Page of Member, the page is merged into the activity's member list
 * and paging fields, and the outcome is posted to the activity through UIHandler. There are three
 * outcomes: an update, a server-reported error carrying its text, and a transport failure with no
 * details.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainSearchActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class MemberPageCallBack extends RequestCallBack<String> {
    final MainSearchActivity activity;

    public MemberPageCallBack(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Page<Member>> resultSet =
                GsonUtils.parse(responseInfo.result, new MemberPageTypeToken(this).getType());
        LogUtils.d(resultSet.toString());

        if (resultSet.isSuccess()) {
            Page<Member> memberPage = resultSet.getData();
            // addAll appends, so each loaded page extends the member tab's list instead of
            // replacing it.
            activity.mMemberList.addAll(memberPage.getData());
            activity.mMemberCount = memberPage.getTotal();
            // The server's current page overwrites the index that MemberScrollListener advanced
            // before requesting, keeping the two in step.
            activity.mMemberPageIndex = memberPage.getCurrentPage();
            activity.mMemberTotalPage = memberPage.getPageCount();
            UserManager.cacheUserWithMemberList(memberPage.getData(), activity.mUserCacheHelper);

            UIHandler.sendEmptyMessage(MainSearchActivity.MSG_USERS_UPDATED, activity);
        } else {
            String err = resultSet.getMessage();

            // The server's message text rides in obj so the activity can show it, and msg.what
            // separates this case from the transport failure below.
            Message msg = new Message();
            msg.obj = err;
            msg.what = MainSearchActivity.MSG_USER_PAGE_FAILED;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        UIHandler.sendEmptyMessage(MainSearchActivity.MSG_USER_LOAD_FAILED, activity);
    }
}
