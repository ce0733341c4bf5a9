/*
 * Handles the server reply to a login request. On success, the returned User goes to the
 * application's login parameters, is stored as a database user row and cached in
 * UserManager.mUserList by uid; only then is MSG_LOGIN_SUCCESS posted through UIHandler, so both
 * stores are already written when the handler runs. A rejected login posts MSG_TOAST_TEXT with the
 * server message, and a transport failure posts -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.User;
import com.seltavex.apollo.service.UserService;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.Date;
import java.util.UUID;

public class UserLoginCallback extends RequestCallBack<String> {

    final UserService userService;

    public UserLoginCallback(UserService userService) {
        this.userService = userService;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<User> resultSet = GsonUtils.parse(responseInfo.result, new UserLoginTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) { // 请求成功
            User user = resultSet.getData();
            // 更新登录信息
            UserService.application(userService).updateLoginParams(user);
            // 更新用户表
            com.seltavex.apollo.db.User recipientUser = new com.seltavex.apollo.db.User(user.getUid(), user.getNickName(), 0, new Date().getTime(), UUID.randomUUID().toString());
            // The row is built from the uid and nickname with 0, the current time in milliseconds
            // and a fresh random UUID string, so each login writes a new UUID; the same object is
            // then placed in the cache.
            UserService.getUserDao3(userService).insertOrReplace(recipientUser);
            // 更新用户哈希表
            UserManager.mUserList.put(user.getUid(), recipientUser);
            // 发送消息通知登录成功
            UIHandler.sendEmptyMessage(UserService.MSG_LOGIN_SUCCESS, userService);
        } else { // 请求错误
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what = UserService.MSG_TOAST_TEXT;
            UIHandler.sendMessage(message, userService);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, userService);
    }
}
