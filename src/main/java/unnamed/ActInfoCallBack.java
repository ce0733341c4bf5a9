/*
 * Handles the HTTP response for an activity's participant list. The JSON body is parsed into a
 * ResultSet of ActJoinMember, and the outcome reaches ActInfoActivity as a UIHandler message,
 * either after the members are stored or carrying the server's error text.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ActJoinMember;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ActInfoActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 获取参与人员信息
 */
public class ActInfoCallBack extends RequestCallBack<String>
{
	final ActInfoActivity activity;

	public ActInfoCallBack(ActInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		LogUtils.d(responseInfo.result);
		
		// ActInfoTypeToken carries the generic type ResultSet<List<ActJoinMember>>, which a class
		// literal cannot express, so Gson can build the nested list.
		ResultSet<List<ActJoinMember>> resultSet = (ResultSet<List<ActJoinMember>>) GsonUtils.parse(responseInfo.result, 
				new ActInfoTypeToken(this).getType());
		
		if(resultSet.isSuccess())
		{
			// Members are stored before the message is posted so the handler for
			// MSG_MEMBERS_LOADED can read them.
			ActInfoActivity.setMembers(activity, resultSet.getData());
			
			UIHandler.sendEmptyMessage(ActInfoActivity.MSG_MEMBERS_LOADED, activity);
		}
		else
		{
			Message msg = new Message();
			msg.what = ActInfoActivity.MSG_MEMBERS_ERROR;
			msg.obj = resultSet.getMessage();
			
			UIHandler.sendMessage(msg, activity);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		// Transport failures post code -1 with no payload; the exception and msg are not
		// forwarded.
		UIHandler.sendEmptyMessage(-1, activity);
	}
}
