/*
 * Handles the server's answer to a posted reply, parsing the JSON into ResultSet<Reply> and
 * logging it. ActivitiesCommentActivity then receives, through UIHandler, either the created Reply
 * with MSG_REPLY_SUCCESS or the server message with MSG_REPLY_ERROR.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ActivitiesCommentActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class ReplyRequestCallBack extends RequestCallBack<String>
{
	final ActivitiesCommentActivity activity;

	public ReplyRequestCallBack(ActivitiesCommentActivity activity)
	{
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		ResultSet<Reply> resultSet = (ResultSet<Reply>) GsonUtils.parse(responseInfo.result,
				new ReplyTypeToken(this).getType());
		
		// Logs the parsed object rather than the raw body, so the output depends on
		// ResultSet.toString.
		LogUtils.d(resultSet.toString());
		
		if(resultSet.isSuccess())
		{
			Reply reply = resultSet.getData();
			
			Message msg = new Message();
			// The Reply travels as the message object, so the handler must cast it back.
			msg.obj = reply;
			msg.what = ActivitiesCommentActivity.MSG_REPLY_SUCCESS;
			
			UIHandler.sendMessage(msg, activity);
		}
		else
		{
			String errorMessage = resultSet.getMessage();
			
			Message msg = new Message();
			msg.obj = errorMessage;
			msg.what = ActivitiesCommentActivity.MSG_REPLY_ERROR;
			
			UIHandler.sendMessage(msg, activity);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		// Failures post code -1 and drop the error details.
		UIHandler.sendEmptyMessage(-1, activity);
	}
}
