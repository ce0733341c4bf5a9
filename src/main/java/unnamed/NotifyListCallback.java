/*
 * Stores a fetched list of notifications locally, then refreshes MessageActivity's notification
 * list from storage. Each Notify is written with insertOrReplace, so fetching the same
 * notification again replaces its row instead of adding one. When present, a tribe invitation
 * (1001) also stores its tribe and an activity invitation (2001) stores its act. A refused request
 * sends the server message as MSG_NOTIFY_TOAST, and a transport failure sends MSG_ERROR_TOAST.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.db.Notify;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MessageActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 我的通知请求回调
 */
public class NotifyListCallback extends RequestCallBack<String> {
  final MessageActivity activity;

  public NotifyListCallback(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    LogUtils.d(responseInfo.result);
    ResultSet<List<Notify>> resultSet = GsonUtils.parse(responseInfo.result, new NotifyListType(this).getType());

    if (resultSet.isSuccess()) {
      LogUtils.d(resultSet.getData().toString());
      for (Notify inviteUser : resultSet.getData()) {
        MessageActivity.getNotifyDao(activity).insertOrReplace(inviteUser);
        // The type decides which nested object, if any, is stored; any other type stores the
        // Notify alone.
        switch (inviteUser.getType().intValue()) {
        case 1001:
          if (inviteUser.tribe != null) {
        	MessageActivity.getNotifyTribeDao(activity).insertOrReplace(inviteUser.tribe);
          }
          break;
        case 2001:
          if (inviteUser.act != null) {
        	MessageActivity.getNotifyActDao(activity).insertOrReplace(inviteUser.act);
          }
          break;
        default:
          break;
        }
      }
      // Runs after the loop even when the list is empty, and is called directly rather than
      // through a UIHandler message.
      MessageActivity.refreshNotifyList(activity);
    } else {
      Message msg = new Message();
      msg.obj = resultSet.getMessage();
      msg.what = MessageActivity.MSG_NOTIFY_TOAST;
      UIHandler.sendMessage(msg, activity);
    }
  }

  @Override
  public void onFailure(HttpException e, String s) {
    UIHandler.sendEmptyMessage(MessageActivity.MSG_ERROR_TOAST, activity);
  }
}
