/*
 * Parses the server's reply to an activity upload into a ResultSet of Activities and reports the
 * outcome to PostActivitiesActivity as messages routed through UIHandler. Success carries the
 * parsed Activities. A server-side rejection carries the server's message text. A transport
 * failure sends code -1 with no payload.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.PostActivitiesActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class ActivitiesCallback extends RequestCallBack<String> {
  final PostActivitiesActivity activity;

  public ActivitiesCallback(PostActivitiesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    LogUtils.d(responseInfo.result);
    // The TypeToken subclass supplies the full generic type, so Gson can build a
    // ResultSet<Activities> instead of losing the type parameter to erasure.
    ResultSet<Activities> resultSet = GsonUtils.parse(responseInfo.result, new ActivitiesType(this).getType());
    if (resultSet.isSuccess()) {
        Activities activities = resultSet.getData();
        Message msg = new Message();
        msg.what = PostActivitiesActivity.MSG_UPLOAD_SUCCESS;
        msg.obj = activities;
        UIHandler.sendMessage(msg, activity);
    } else {
      Message msg = new Message();
      msg.obj = resultSet.getMessage();
      msg.what = PostActivitiesActivity.MSG_ERROR_MESSAGE;
      UIHandler.sendMessage(msg, activity);
    }
  }

  @Override
  public void onFailure(HttpException e, String s) {
    LogUtils.d("msg:" + s);
    UIHandler.sendEmptyMessage(-1, activity);
  }
}
