/*
 * Handles the server's reply to a status change on one notification. On success the returned
 * integer becomes the notification's stored status, and MSG_REFUSE_REFRESH asks MessageActivity to
 * redraw. A refused request sends the server message as MSG_REFUSE_TOAST, and a transport failure
 * sends MSG_ERROR_TOAST.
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

public class NotifyStatusCallback extends RequestCallBack<String> {
  final MessageActivity activity;
  /**
   * The notification whose status is overwritten on success.
   */
  final Notify notify;

  public NotifyStatusCallback(MessageActivity activity, Notify notify) {
    this.activity = activity;
    this.notify = notify;
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    ResultSet<Integer> resultSet = GsonUtils.parse(responseInfo.result, new NotifyStatusType(this).getType());
    LogUtils.d(resultSet.toString());
    if (resultSet.isSuccess()) {
	  // Unboxes the Integer. The new status is stored too, so the row stays answered after
	  // reopening.
	  int status = resultSet.getData();
	  // 更改通知的状态
	  notify.setStatus(status);
	  notify.update();
	  // After the redraw, a returned status of 2000, for example, makes NotifyAdapter hide the
	  // row's buttons and show the refused label.
	  Message msg = new Message();
	  msg.what = MessageActivity.MSG_REFUSE_REFRESH;
	  UIHandler.sendMessage(msg, activity);
    } else {
      Message msg = new Message();
      msg.obj = resultSet.getMessage();
      msg.what = MessageActivity.MSG_REFUSE_TOAST;
      UIHandler.sendMessage(msg, activity);
    }
  }

  @Override
  public void onFailure(HttpException e, String s) {
    UIHandler.sendEmptyMessage(MessageActivity.MSG_ERROR_TOAST, activity);
  }
}
