/*
 * Completes user registration from RegisterActivity. The body is parsed as ResultSet<User> through
 * UserResultType. On success, the user updates the application's login parameters, is saved as a
 * database User row, is cached in UserManager.mUserList by uid, and an empty MSG_TOAST message is
 * posted. A rejected result posts its message under MSG_FAILED, and a transport failure posts -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.User;
import com.seltavex.apollo.ui.RegisterActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.Date;
import java.util.UUID;

public class RegisterUserCallBack extends RequestCallBack<String> {

    final RegisterActivity activity;

    public RegisterUserCallBack(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<User> resultSet = (ResultSet<User>) GsonUtils.
                parse(responseInfo.result,
                        (new UserResultType(this)).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            User user = resultSet.getData();
            RegisterActivity.getApp(activity).updateLoginParams(user);
            // The row takes uid and nickname from the server user, 0 as its third value, the
            // current time in milliseconds, and a fresh random UUID string, so each registration
            // gets a new UUID.
            com.seltavex.apollo.db.User dbUser = new com.seltavex.apollo.db.User(user.getUid(), user.getNickName(), 0, new Date().getTime(), UUID.randomUUID().toString());
            // insertOrReplace overwrites an existing row with the same key instead of failing on a
            // repeat registration.
            MyApplication.getDaoSession(activity).getUserDao().insertOrReplace(dbUser);
            // The same dbUser instance goes into the in-memory map, so the map and the database
            // start out holding matching values.
            UserManager.mUserList.put(user.getUid(), dbUser);
            UIHandler.sendEmptyMessage(RegisterActivity.MSG_TOAST, activity);
        } else {
            // 失败处理
            String message = resultSet.getMessage();
            Message msg = new Message();
            msg.obj = message;
            msg.what = RegisterActivity.MSG_FAILED;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, activity);
    }

}
