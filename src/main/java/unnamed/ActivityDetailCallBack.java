/*
 * Handles the HTTP response for one activity's detail, parsing the JSON into
 * ResultSet<Activities>. On success it stores the activity object, marks the screen loaded and
 * caches its users through UserManager, then posts MSG_UPDATE. Otherwise MSG_ERROR carries the
 * server message.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class ActivityDetailCallBack extends RequestCallBack<String>
{
	final ActivitiesDetailActivity activity;

	public ActivityDetailCallBack(ActivitiesDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		LogUtils.d(responseInfo.result);
		
		ResultSet<Activities> resultSet = (ResultSet<Activities>) GsonUtils.parse(responseInfo.result, 
				new ActivityDetailTypeToken(this).getType());
		
		if(resultSet.isSuccess())
		{
			ActivitiesDetailActivity.setActivities(activity, resultSet.getData());
			
			Message message = new Message();
			message.what = ActivitiesDetailActivity.MSG_UPDATE;
			
			ActivitiesDetailActivity.setDataLoaded(activity, true);
			
			// 缓存用户信息
			UserManager.cacheUserWithActivities(ActivitiesDetailActivity.getActivities(activity), activity.mUserDao);
			
			// Posted last so the handler for MSG_UPDATE finds the data, the loaded flag and the
			// cache already in place.
			UIHandler.sendMessage(message, activity);
		}
		else
		{
			String errorMessage = resultSet.getMessage();
			
			Message msg = new Message();
			msg.obj = errorMessage;
			msg.what = ActivitiesDetailActivity.MSG_ERROR;
			
			UIHandler.sendMessage(msg, activity);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		// Failures post code -1 without the error details.
		UIHandler.sendEmptyMessage(-1, activity);
	}
}
