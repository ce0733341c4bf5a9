/*
 * When a reply in the comment list is clicked, points TopicDetailActivity's reply input at that
 * reply: its position and id are stored and the hint names the author, e.g. nickname abc gives
 * "回复abc:".
 */
package unnamed;

import com.seltavex.apollo.common.adapter.CommentAdapter;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.ui.TopicDetailActivity;

public class TopicReplyClickListener implements CommentAdapter.OnReplyClickListener {

    final TopicDetailActivity activity;

    public TopicReplyClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(int pos, Reply reply) {

        TopicDetailActivity.setReplyPosition(activity, pos);

        TopicDetailActivity.getReplyInput(activity).setHint("回复" + reply.getFromUserNickName() + ":");
        TopicDetailActivity.setReplyId(activity, reply.getId());

    }

}
