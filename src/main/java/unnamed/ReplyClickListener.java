/*
 * When a reply in the comment list is tapped, records its position and id on
 * ActivitiesCommentActivity as the reply index and parent id. It also sets the input hint to
 * address that reply's author as "回复", the nickname and a colon.
 */
package unnamed;

import com.seltavex.apollo.common.adapter.CommentAdapter.OnReplyClickListener;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.ui.ActivitiesCommentActivity;

public class ReplyClickListener implements OnReplyClickListener
{
	final ActivitiesCommentActivity activity;

	public ReplyClickListener(ActivitiesCommentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void OnClick(int pos, Reply reply)
	{
		ActivitiesCommentActivity.setReplyIndex(activity, pos);
		
		ActivitiesCommentActivity.getCommentInput(activity).setHint("回复" + reply.getFromUserNickName()+":");
		
		ActivitiesCommentActivity.setParentId(activity, reply.getId());
	}
}
