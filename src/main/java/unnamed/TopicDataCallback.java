/*
 * Handles the HTTP response that loads a topic for TopicDetailActivity. The JSON is parsed into a
 * ResultSet<Topic> via TopicResultType; on success every user who appears in the topic is written
 * to the activity's cache database before the topic is posted to the activity. Server refusals and
 * network failures are sent as other message codes.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Topic;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.Date;

public class TopicDataCallback extends RequestCallBack<String> {

    final TopicDetailActivity activity;

    public TopicDataCallback(TopicDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        ResultSet<Topic> rs = (ResultSet<Topic>) GsonUtils.parse(responseInfo.result,
                new TopicResultType(this).getType());

        LogUtils.d(rs.toString());

        if (rs.isSuccess()) {

            final Topic topic = rs.getData();

            //缓存所有用户信息
            UserManager.cacheUser(topic.getCreateUserId(), topic.getCreateUserNickName(), topic.getCreateUserIsFollow(), new Date().getTime(), TopicDetailActivity.getCacheDb(activity));

            // The creator, then each comment's author and the authors of its child replies are
            // cached, each stamped with the current time in milliseconds; a user who posts several
            // times is written once per post.
            for(Comment comment:topic.getReplyList()) {

                UserManager.cacheUser(comment.getFromUserId(), comment.getFromUserNickName(),comment.getFromUserIsFollow(),  new Date().getTime(), TopicDetailActivity.getCacheDb(activity));
                for(Reply reply:comment.getChildReply()) {
                    UserManager.cacheUser(reply.getFromUserId(), reply.getFromUserNickName(), reply.getFromUserIsFollow(), new Date().getTime(), TopicDetailActivity.getCacheDb(activity));
                }

            }

            Message msg = new Message();
            // Code 100 carries the Topic in obj; 200 carries the server's message; -1 marks a
            // failed request.
            msg.what = 100;
            msg.obj = topic;
            UIHandler.sendMessage(msg, activity);

        } else {

            String msgStr = rs.getMessage();

            Message msg = new Message();
            msg.obj = msgStr;
            msg.what = 200;
            UIHandler.sendMessage(msg, activity);

        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, activity);
    }

}
