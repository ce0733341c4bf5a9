/*
 * Handles the server's answer to an action on one notification. On success the returned integer
 * becomes the notification's status, is saved through Notify.update, and MSG_NOTIFY_REFRESH_AGAIN
 * asks MessageActivity to redraw. A refused request sends the server message as MSG_ACCEPT_TOAST,
 * and a transport failure sends MSG_ERROR_TOAST.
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

public class NotifyActionCallback extends RequestCallBack<String> {
  final MessageActivity activity;
  /**
   * The notification the request was made for, whose status is the one overwritten on success.
   */
  final Notify notify;

  public NotifyActionCallback(MessageActivity activity, Notify notify) {
    this.activity = activity;
    this.notify = notify;
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    ResultSet<Integer> resultSet = GsonUtils.parse(responseInfo.result, new NotifyActionType(this).getType());
    LogUtils.d(resultSet.toString());
    if (resultSet.isSuccess()) {
	  // The server's new status replaces the stored one, so the row stays answered after reopening.
	  int status = resultSet.getData();
	  // 更改通知的状态
	  notify.setStatus(status);
	  notify.update();
	  // 发送操作成功的消息
	  Message msg = new Message();
	  // After the redraw, a stored status of 1000, for example, makes NotifyAdapter hide the row's
	  // agree and reject buttons and show the agreed label.
	  msg.what = MessageActivity.MSG_NOTIFY_REFRESH_AGAIN;
	  UIHandler.sendMessage(msg, activity);
    } else {
      Message msg = new Message();
      msg.obj = resultSet.getMessage();
      msg.what = MessageActivity.MSG_ACCEPT_TOAST;
      UIHandler.sendMessage(msg, activity);
    }
  }

  @Override
  public void onFailure(HttpException e, String s) {
    UIHandler.sendEmptyMessage(MessageActivity.MSG_ERROR_TOAST, activity);
  }
}
