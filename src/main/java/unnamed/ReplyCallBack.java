/*
 * Handles the result of posting a reply from TopicCommentActivity. The body is parsed into
 * ResultSet<Reply> through ReplyResultType. The outcome goes to the activity through UIHandler
 * with literal codes: 400 carrying the Reply on success, 300 carrying the server message on
 * rejection, and an empty -1 when the request fails.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.TopicCommentActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class ReplyCallBack extends RequestCallBack<String> {

    final TopicCommentActivity activity;

    public ReplyCallBack(final TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Reply> resultSet = (ResultSet<Reply>) GsonUtils.
                parse(responseInfo.result,
                        (new ReplyResultType(this)).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            Reply reply = resultSet.getData();
            Message message = new Message();
            message.obj = reply;
            // No named constants are used, so the activity's handler has to switch on these same
            // literals, 400 and 300.
            message.what = 400;
            UIHandler.sendMessage(message, activity);
        } else {
            String errorMsg = resultSet.getMessage();
            Message message = new Message();
            message.obj = errorMsg;
            message.what = 300;
            UIHandler.sendMessage(message, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
