/*
 * Receives private messages for the main activity. For each message it builds a User from the
 * sender fields, puts it in UserManager's in-memory map and collects it. It then writes the users
 * and then the messages in one DAO transaction each, and refreshes the options menu.
 */
package unnamed;

import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PrivateMessageLoadCallback extends RequestCallBack<String> {
    final MainActivity activity;

    public PrivateMessageLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<List<PrivateMessage>> deserialized = GsonUtils.parse(responseInfo.result, new PrivateMessageListType(this).getType());
        List<User> tempUserList = new ArrayList<User>();
        if (deserialized.isSuccess()) {
            LogUtils.d(deserialized.getData().toString());
            for (PrivateMessage privateMessage : deserialized.getData()) {
                // Each user gets a freshly generated random UUID string as the last constructor
                // argument, so a repeated sender is written with a new value each time.
                User user = new User(privateMessage.getUid(), privateMessage.getNickName(), privateMessage.getIsFollow(), privateMessage.getLastLoginDate(), UUID.randomUUID().toString());
                tempUserList.add(user);
                // The map is keyed by uid, so two messages from one sender leave a single entry
                // holding the later user.
                UserManager.mUserList.put(user.getUid(), user);
            }
            // Users are written before the messages, each batch in its own transaction.
            activity.mUserDao.insertOrReplaceInTx(tempUserList);
            MainActivity.getPrivateMessageDao(activity).insertOrReplaceInTx(deserialized.getData());
            LogUtils.d(deserialized.getData().toString());
            // the menu counts the unread messages again for its badge
            activity.supportInvalidateOptionsMenu();
        }
    }

    /**
     * Transport failures are dropped without logging or notifying the screen.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
