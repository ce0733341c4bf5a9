/*
 * Handles the HTTP response carrying one reply for TopicDetailActivity: the JSON is parsed into a
 * ResultSet<Reply> via ReplyDetailResultType, and every outcome reaches the activity as a
 * UIHandler message, told apart only by its what code.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class ReplyDetailCallback extends RequestCallBack<String> {

    final TopicDetailActivity activity;

    public ReplyDetailCallback(TopicDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        ResultSet<Reply> rs = (ResultSet<Reply>) GsonUtils.parse(responseInfo.result,
                new ReplyDetailResultType(this).getType());

        if (rs.isSuccess()) {

            Reply reply = rs.getData();

            Message msg = new Message();
            msg.obj = reply;
            // Code 500 carries the parsed Reply in obj; code 600 below carries the server's
            // message text instead.
            msg.what = 500;

            UIHandler.sendMessage(msg, activity);

        } else {

            String msgStr = rs.getMessage();

            Message msg = new Message();
            msg.obj = msgStr;
            msg.what = 600;

            UIHandler.sendMessage(msg, activity);
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // -1 is sent with no payload when the request itself fails.
        UIHandler.sendEmptyMessage(-1, activity);
    }

}
