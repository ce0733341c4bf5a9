/*
 * Handles taps on the comment list in TopicCommentActivity to prepare a reply: it records the
 * position, shows the commenter's nickname in the input hint, and sets the activity's mParentId to
 * that comment's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.ui.TopicCommentActivity;

public class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final TopicCommentActivity activity;

    public CommentItemClickListener(final TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView,
                            final View view, final int i, final long l) {
        // Here position i indexes the comment list directly, with no header offset.
        TopicCommentActivity.setCommentPosition(activity, i);
        Comment comment = TopicCommentActivity.getComments(activity).get(i);
        TopicCommentActivity.getInputEdit(activity).setHint("回复" + comment.getFromUserNickName() + ":");
        activity.mParentId = comment.getId();
    }
}
