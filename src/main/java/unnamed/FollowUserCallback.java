/*
 * HTTP callback for a follow request. It parses the reply into a ResultSet and, on success, marks
 * the cached User as followed before notifying the service. UIHandler messages use code 1 for
 * success, 2 for a server refusal and 5 for a network failure. The cache lookup uses the userId
 * given at construction.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

/**
 * Description：关注用户回调
 */

public class FollowUserCallback extends RequestCallBack<String> {
    final FriendService service;
    final Long userId;
    public FollowUserCallback(FriendService service, Long userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // FollowResultTypeToken supplies the generic ResultSet<Object> type to Gson.
        ResultSet<Object> resultSet = GsonUtils.parse(responseInfo.result, new FollowResultTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            Message message = new Message();
            message.what = 1;
            message.obj = resultSet.getMessage();
            //更新用户数据
            User user = UserManager.mUserList.get(userId);
            // The user may not be in UserManager's cache; the local follow flag is then skipped,
            // but the success message is still sent.
            if (user != null) {
                user.setIsFollow(1);
            }
            // The cache is updated before the message is posted, so the service sees the new
            // follow state when it handles code 1.
            UIHandler.sendMessage(message, service);
        } else {
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            // A refusal carries the server's message text as obj under code 2.
            message.what  = 2;
            UIHandler.sendMessage(message, service);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport error sends only code 5; the error details are not forwarded.
        UIHandler.sendEmptyMessage(5, service);
    }
}
