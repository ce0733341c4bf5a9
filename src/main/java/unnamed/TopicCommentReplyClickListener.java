/*
 * When a reply row in the comment list is tapped, records that row's position, sets the input box
 * hint to 回复 plus the reply author's nickname and a colon, and stores the reply's id as the
 * activity's mParentId.
 */
package unnamed;

import com.seltavex.apollo.common.adapter.CommentAdapter;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.ui.TopicCommentActivity;

public class TopicCommentReplyClickListener implements CommentAdapter.OnReplyClickListener {

    final TopicCommentActivity activity;

    public TopicCommentReplyClickListener(final TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(final int position, final Reply reply) {
        TopicCommentActivity.setCommentPosition(activity, position);
        TopicCommentActivity.getInputEdit(activity).setHint("回复" + reply.getFromUserNickName() + ":");
        activity.mParentId = reply.getId();
    }
}
