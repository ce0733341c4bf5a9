/*
 * HTTP callback for an unfollow request. It parses the reply into a ResultSet and, on success,
 * clears the cached user's follow flag before notifying the service. UIHandler codes are 3 for
 * success, 4 for a server refusal and 6 for a network failure. The cache is looked up by the
 * userId given at construction.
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
 * Description：取消关注用户回调
 */

public class UnfollowUserCallback extends RequestCallBack<String> {
    final FriendService service;
    final Long userId;

    public UnfollowUserCallback(FriendService service, Long userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        // UnfollowResultTypeToken gives Gson the generic ResultSet<Object> type.
        ResultSet<Object> resultSet = GsonUtils.parse(responseInfo.result, new UnfollowResultTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            Message message = new Message();
            message.obj = resultSet.getMessage();
            message.what = 3;
            User user = UserManager.mUserList.get(userId);
            // A user missing from UserManager's cache is skipped, and the success message still
            // goes out.
            if (user != null) {
                user.setIsFollow(0);
            }
            // The follow flag is set to 0 before posting, so the service sees the updated state
            // when it handles code 3.
            UIHandler.sendMessage(message, service);
        } else {
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            // A refusal carries the server's message text as obj under code 4.
            message.what  = 4;
            UIHandler.sendMessage(message, service);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport error sends only code 6, with no error details.
        UIHandler.sendEmptyMessage(6, service);
    }
}
