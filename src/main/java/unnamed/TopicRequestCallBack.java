/*
 * Handles the reply to a topic request and reports the outcome to PostTopicActivity through
 * UIHandler messages. A successful result is stored with setTopic and signalled with what 400; an
 * unsuccessful one is signalled with what 500. Both messages carry the server's message in obj. A
 * transport failure sends an empty message with what 100.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Topic;
import com.seltavex.apollo.ui.PostTopicActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TopicRequestCallBack extends RequestCallBack<String> {
    final PostTopicActivity activity;

    public TopicRequestCallBack(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // TopicResultTypeToken gives Gson the generic type ResultSet<Topic>.
        ResultSet<Topic> result = GsonUtils.parse(responseInfo.result, new TopicResultTypeToken(this).getType());
        LogUtils.d(result.toString());
        if (result.isSuccess()) {
            // The topic is stored before the message is sent, so the handler can already read it
            // through getTopic.
            PostTopicActivity.setTopic(activity, result.getData());
            LogUtils.d(PostTopicActivity.getTopic(activity).toString());
            Message msg = new Message();
            msg.what = 400;
            msg.obj = result.getMessage();
            UIHandler.sendMessage(msg, activity);
        } else {
            Message msg = new Message();
            msg.obj = result.getMessage();
            msg.what = 500;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(100, activity);
    }
}
