/*
 * Handles the login response for LoginActivity. On success it updates the application's login
 * parameters with the returned User, stores a local database user built from it, caches that user
 * in UserManager.mUserList and sends message 2. A rejected result sends message 3 with the server
 * message, and a network failure sends message 1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.User;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.Date;
import java.util.UUID;

/**
 * 登录请求回调
 */
public class LoginCallback  extends RequestCallBack<String> {
    final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<User> resultSet = GsonUtils.parse(responseInfo.result, new LoginType(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            User user = resultSet.getData();
            activity.myApplication.updateLoginParams(user);
            // Built from the uid and nickname, with 0, the current time in milliseconds and a
            // fresh random UUID string, so each login stores a new UUID.
            com.seltavex.apollo.db.User dbUser = new com.seltavex.apollo.db.User(user.getUid(), user.getNickName(), 0, new Date().getTime(), UUID.randomUUID().toString());
            // The row is written before the cache entry and the success message, so it exists by
            // the time the activity reacts.
            LoginActivity.getUserDao(activity).insertOrReplace(dbUser);
            UserManager.mUserList.put(user.getUid(), dbUser);
            UIHandler.sendEmptyMessage(2, activity);

        } else {
            String message = resultSet.getMessage();
            Message handlerMessage = new Message();
            handlerMessage.obj = message;
            handlerMessage.what = 3;
            UIHandler.sendMessage(handlerMessage, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(1, activity);
    }
}
