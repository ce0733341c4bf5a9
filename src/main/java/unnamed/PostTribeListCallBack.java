/*
 * Handles the tribe list request of the topic posting screen and reports back through UIHandler
 * codes. It posts 200 after a successful result has been stored on the activity, 300 with the
 * server's message when the result is not successful, and 100 when the HTTP request itself fails.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.PostTopicActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class PostTribeListCallBack extends RequestCallBack<String> {
    final PostTopicActivity activity;

    public PostTribeListCallBack(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // PostTribeListTypeToken supplies the full ResultSet<List<Tribe>> type, so Gson builds
        // Tribe objects rather than generic maps.
        ResultSet<List<Tribe>> result = GsonUtils.parse(responseInfo.result, new PostTribeListTypeToken(this).getType());
        LogUtils.d(result.toString());
        if (result.isSuccess()) {
            PostTopicActivity.setTribes(activity, result.getData());
            // The tribes are stored before the message is posted, so the handler for 200 finds
            // them on the activity.
            Message msg = new Message();
            msg.what = 200;
            UIHandler.sendMessage(msg, activity);
        } else {
            String message = result.getMessage();
            Message msg = new Message();
            msg.obj = message;
            msg.what = 300;
            UIHandler.sendMessage(msg, activity);
        }

    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(100, activity);
    }
}
