/*
 * Saves a fetched list of private messages and tells MessageActivity to reload it. On success the
 * senders are cached through UserManager first, then the messages are written with
 * insertOrReplaceInTx. Only after that is MSG_RELOAD_PRIVATE sent, so the users are cached before
 * PrivateMessageAdapter looks them up. A refused request or a transport failure sends nothing, so
 * the shown list stays as it was.
 */
package unnamed;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MessageActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 个人私信请求回调
 */
public class PrivateMessageCallback extends RequestCallBack<String> {
    final MessageActivity activity;

    public PrivateMessageCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<List<PrivateMessage>> resultSet = GsonUtils.parse(responseInfo.result, new MessageActivityPrivateMessageListType(this).getType());

        if (resultSet.isSuccess()) {
            LogUtils.d(resultSet.getData().toString());
            UserManager.cacheUserWithPrivateMessageList(resultSet.getData(), MessageActivity.getUserDao(activity));
            MessageActivity.getPrivateMessageDao(activity).insertOrReplaceInTx(resultSet.getData());
            LogUtils.d(resultSet.getData().toString());
            UIHandler.sendEmptyMessage(MessageActivity.MSG_RELOAD_PRIVATE, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
