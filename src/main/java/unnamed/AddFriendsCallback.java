/*
 * Handles a server reply that carries a member list for AddFriendsActivity. onSuccess parses the
 * body through MemberListResultToken and stores the list on the activity. It passes the same list
 * to UserManager to cache through the user DAO, then posts MSG_EMPTY or MSG_LIST_UPDATED through
 * UIHandler. A non-success result posts MSG_ERROR_MESSAGE with the server message, and a transport
 * failure posts MSG_NETWORK_ERROR. The activity's handler does the screen work, so this class only
 * sets data and signals.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.AddFriendsActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class AddFriendsCallback extends RequestCallBack<String> {
    final AddFriendsActivity activity;

    public AddFriendsCallback(AddFriendsActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<List<Member>> fromJson = GsonUtils.parse(responseInfo.result,
                new MemberListResultToken(this).getType());
        LogUtils.d(fromJson.toString());
        if (fromJson.isSuccess()) {
            AddFriendsActivity.setMembers(activity, (fromJson.getData()));
            // Rows read each member's cached user (FriendsAdapter), so the members are cached first.
            UserManager.cacheUserWithMemberList(fromJson.getData(), MyApplication.getDaoSession(activity).getUserDao());
            // The list is read back from the activity, so a null list and an empty one both end in
            // MSG_EMPTY.
            if (AddFriendsActivity.getMembers(activity) == null
                    || AddFriendsActivity.getMembers(activity).size() == 0) {
                UIHandler.sendEmptyMessage(AddFriendsActivity.MSG_EMPTY, activity);
            } else
                UIHandler.sendEmptyMessage(AddFriendsActivity.MSG_LIST_UPDATED, activity);
        }
        else
        {
            // The server's message travels in msg.obj so the handler can show it to the user.
            String strError = fromJson.getMessage();
            Message msg = new Message();
            msg.obj = strError;
            msg.what = AddFriendsActivity.MSG_ERROR_MESSAGE;
            UIHandler.sendMessage(msg,activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d(s);
        UIHandler.sendEmptyMessage(AddFriendsActivity.MSG_NETWORK_ERROR, activity);

    }
}
