/*
 * Handles one page of comments for a topic. A successful result caches, with the current time, the
 * author of every comment and of every child reply through UserManager. It then records the page
 * count and current page on the activity, replaces or extends the comment list, and posts 600, or
 * 700 when the list is empty. A result that is not successful posts 500 with the server's message;
 * an HTTP failure posts 800.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.TopicCommentActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.Date;

public class TopicCommentPageCallBack extends RequestCallBack<String> {

    final TopicCommentActivity activity;

    public TopicCommentPageCallBack(final TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        // CommentPageResultType provides the full generic type; the cast only restores that type
        // for the compiler.
        ResultSet<Page<Comment>> resultSet = (ResultSet<Page<Comment>>) GsonUtils.
                parse(responseInfo.result,
                        (new CommentPageResultType(this)).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {

            Page<Comment> page = resultSet.getData();
            for (final Comment comment : page.getData()) {
                // Caching runs before any message is posted, so the users are stored by the time
                // the handler reacts.
                UserManager.cacheUser(comment.getFromUserId(),
                        comment.getFromUserNickName(),
                        comment.getFromUserIsFollow(),
                        new Date().getTime(),
                        TopicCommentActivity.getUserDao11(activity));
                for (final Reply reply : comment.getChildReply()) {
                    UserManager.cacheUser(reply.getFromUserId(),
                            reply.getFromUserNickName(),
                            reply.getFromUserIsFollow(),
                            new Date().getTime(),
                            TopicCommentActivity.getUserDao11(activity));
                }
            }
            TopicCommentActivity.setTotalPages(activity, page.getPageCount());
            TopicCommentActivity.setPage(activity, page.getCurrentPage());

            // The page number just taken from the response decides: page 1 replaces the list, so a
            // reload starts over, while page 2 appends, taking 10 comments to 20.
            if (TopicCommentActivity.getPage(activity) == 1) {
                TopicCommentActivity.setComments(activity, page.getData());
            } else {
                TopicCommentActivity.getComments(activity).addAll(page.getData());
            }

            Message message = new Message();
            // An empty first page yields 700; an empty later page appended to existing comments
            // still yields 600.
            if (TopicCommentActivity.getComments(activity) == null || TopicCommentActivity.getComments(activity).size() == 0) {
                //没有评论
                message.what = 700;
            } else {
                message.what = 600;
            }
            UIHandler.sendMessage(message, activity);

        } else {
            // 失败处理
            String message = resultSet.getMessage();
            Message msg = new Message();
            msg.obj = message;
            msg.what = 500;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(800, activity);
    }
}
