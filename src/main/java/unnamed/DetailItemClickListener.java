/*
 * Handles taps on the list in TopicDetailActivity to prepare a reply. The tapped row, shifted by
 * one, selects a comment; its nickname becomes the input hint and its id becomes the parent id for
 * the next reply.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.utils.LogUtils;

public class DetailItemClickListener implements AdapterView.OnItemClickListener {

    final TopicDetailActivity activity;

    public DetailItemClickListener(final TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView,
                            final View view, final int i, final long l) {
        // i-1 才是评论的位置
        TopicDetailActivity.setCommentPosition(activity, i - 1);
        // Logs the position as read back from the activity, which is the same value used as the
        // list index next.
        LogUtils.d(String
                .valueOf(TopicDetailActivity.getCommentPosition(activity)));
        // The offset is one position, so a click at i = 3 reads comment index 2.
        Comment comment = TopicDetailActivity.getCommentList(activity).get(TopicDetailActivity.getCommentPosition(activity));
        TopicDetailActivity.getInputEdit(activity).setHint("回复" + comment.getFromUserNickName() + ":");
        // The parent id goes through a static setter on the activity rather than a direct field
        // write.
        TopicDetailActivity.setParentId(activity, comment.getId());
    }
}
