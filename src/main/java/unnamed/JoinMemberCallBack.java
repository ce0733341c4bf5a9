/*
 * Handles one page of participants, parsing the JSON into ResultSet<Page<Member>> and caching the
 * members through UserManager. The total page count and current page are stored on
 * ActivitiesJoinMemberActivity, and the page replaces or extends its member list. A message then
 * reports an empty list, a refresh or an error. JoinMemberScrollListener uses the stored counts to
 * request further pages.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ActivitiesJoinMemberActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class JoinMemberCallBack extends RequestCallBack<String>
{
	final ActivitiesJoinMemberActivity activity;
	
	public JoinMemberCallBack(ActivitiesJoinMemberActivity activity)
	{
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		ResultSet<Page<Member>> resultSet = (ResultSet<Page<Member>>) GsonUtils.parse(responseInfo.result, 
				new PageMemberResultToken(this).getType());
		
		LogUtils.d(responseInfo.result);
		
		if(resultSet.isSuccess())
		{
			Page<Member> page = resultSet.getData();
			
			UserManager.cacheUserWithMemberList(page.getData(), ActivitiesJoinMemberActivity.getUserDao5(activity));
					
			// Stored as totalCount, the upper bound JoinMemberScrollListener compares the page
			// against.
			ActivitiesJoinMemberActivity.setTotalCount(activity, page.getPageCount());
			
			ActivitiesJoinMemberActivity.setPage(activity, page.getCurrentPage());
			
			// Page 1 replaces the list and higher pages append to it. A page of 0 or below leaves
			// the list as it was, and the message then reflects whatever list is already held.
			if(ActivitiesJoinMemberActivity.getPage(activity) == 1)
			{
				ActivitiesJoinMemberActivity.setMembers(activity, page.getData());
			}
			else if(ActivitiesJoinMemberActivity.getPage(activity) > 1)
			{
				ActivitiesJoinMemberActivity.getMembers(activity).addAll(page.getData());
			}
			
			Message msg = new Message();
			// For example, page 1 with no members gives MSG_EMPTY, while page 3 with no new
			// members still gives MSG_REFRESH when earlier pages filled the list.
			if(ActivitiesJoinMemberActivity.getMembers(activity) == null || 
					ActivitiesJoinMemberActivity.getMembers(activity).size() == 0)
			{
				msg.what = ActivitiesJoinMemberActivity.MSG_EMPTY;
			}
			else
			{
				msg.what = ActivitiesJoinMemberActivity.MSG_REFRESH;
			}
			
			UIHandler.sendMessage(msg, activity);
		}
		else
		{
			String errorMessage = resultSet.getMessage();
			
			Message msg = new Message();
			msg.obj = errorMessage;
			msg.what = ActivitiesJoinMemberActivity.MSG_ERROR;
			
			UIHandler.sendMessage(msg, activity);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		// Failures post code -1 with no payload.
		UIHandler.sendEmptyMessage(-1, activity);
	}
}
