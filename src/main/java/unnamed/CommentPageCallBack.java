/*
 * Handles one page of comments from the server, parsing the JSON into ResultSet<Page<Comment>>.
 * Every comment author and nested reply author is cached, the page counters are stored on
 * ActivitiesCommentActivity, and the page replaces or extends the activity's comment list. A
 * message then tells the activity whether to show the list, an empty state or an error.
 * CommentScrollListener reads the stored page numbers to decide when to ask for more.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ActivitiesCommentActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.Date;

public class CommentPageCallBack extends RequestCallBack<String>
{
	final ActivitiesCommentActivity activity;

	public CommentPageCallBack(ActivitiesCommentActivity activity)
	{
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		ResultSet<Page<Comment>> resultSet = (ResultSet<Page<Comment>>) GsonUtils.parse(responseInfo.result,
				new CommentPageTypeToken(this).getType());
		
		if(resultSet.isSuccess())
		{
			Page<Comment> page = resultSet.getData();
			
			// A null data list or null child-reply list makes these loops throw. An author is
			// cached again on every page that includes them, stamped with the current time.
			for(Comment comment : page.getData())
			{
				// 缓存用户信息
				UserManager.cacheUser(comment.getFromUserId(), comment.getFromUserNickName(), 
						comment.getFromUserIsFollow(), new Date().getTime(), 
						ActivitiesCommentActivity.getUserDao4(activity));
				
				for(Reply reply : comment.getChildReply())
				{
					UserManager.cacheUser(reply.getFromUserId(), reply.getFromUserNickName(), 
							reply.getFromUserIsFollow(), new Date().getTime(), 
							ActivitiesCommentActivity.getUserDao4(activity));
				}
			}
			
			// The total page count is stored as currentPosition, the bound CommentScrollListener
			// compares the page against.
			ActivitiesCommentActivity.setCurrentPosition(activity, page.getPageCount());
			ActivitiesCommentActivity.setPage(activity, page.getCurrentPage());
			
			// Page 1 replaces the list, so a refresh drops older pages. Any other number appends,
			// which needs a list already set; for example, page 2 of 3 with 10 comments adds them
			// after page 1's.
			if(ActivitiesCommentActivity.getPage(activity) == 1)
			{
				ActivitiesCommentActivity.setComments(activity, page.getData());
			}
			else
			{
				ActivitiesCommentActivity.getComments(activity).addAll(page.getData());
			}
			
			Message msg = new Message();
			// An empty page 1 yields MSG_LIST_EMPTY, while an empty later page still refreshes if
			// earlier comments remain.
			if(ActivitiesCommentActivity.getComments(activity) == null || 
					ActivitiesCommentActivity.getComments(activity).size() == 0)
			{
				msg.what = ActivitiesCommentActivity.MSG_LIST_EMPTY;
			}
			else
			{
				msg.what = ActivitiesCommentActivity.MSG_LIST_REFRESH;
			}
			
			UIHandler.sendMessage(msg, activity);
		}
		else
		{
			String errorMessage = resultSet.getMessage();
			
			Message msg = new Message();
			msg.obj = errorMessage;
			msg.what = ActivitiesCommentActivity.MSG_LIST_ERROR;
			
			UIHandler.sendMessage(msg, activity);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		UIHandler.sendEmptyMessage(-1, activity);
	}
}
