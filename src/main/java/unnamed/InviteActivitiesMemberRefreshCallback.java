/*
 * Handles a paged member response for the invite screen. It parses the JSON, caches the users,
 * records the page numbers on the activity and merges the page into the member list. The outcome
 * is posted through UIHandler. A server-side failure sends its message text with MSG_SERVER_ERROR;
 * a transport failure sends MSG_NETWORK_ERROR.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.InviteActivitiesMemberActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class InviteActivitiesMemberRefreshCallback extends RequestCallBack<String> {
	private final InviteActivitiesMemberActivity activity;

	public InviteActivitiesMemberRefreshCallback(InviteActivitiesMemberActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ResultSet<Page<Member>> resultSet = (ResultSet<Page<Member>>) GsonUtils.parse(responseInfo.result,
				new InviteActivitiesMemberRefreshType().getType());
		LogUtils.d(resultSet.toString());
		if (resultSet.isSuccess()) {
			Page<Member> page = resultSet.getData();

			// 缓存用户信息
			UserManager.cacheUserWithMemberList(page.getData(),
					InviteActivitiesMemberActivity.getUserDao(activity));

			// The page numbers come from the server, so the scroll listener's next-page test
			// compares against what the server reported.
			InviteActivitiesMemberActivity.setTotalPages(activity, page.getPageCount());
			InviteActivitiesMemberActivity.setPage(activity, page.getCurrentPage());

			// Page 1 replaces the list, a later page is appended, and a page number below 1
			// empties it. For example, pages 1 then 2 of 20 members each leave 40 members.
			if (InviteActivitiesMemberActivity.getPage(activity) == 1) {
				InviteActivitiesMemberActivity.setMembers(activity, page.getData());
			} else if (InviteActivitiesMemberActivity.getPage(activity) > 1) {
				InviteActivitiesMemberActivity.getMembers(activity).addAll(page.getData());
			} else {
				InviteActivitiesMemberActivity.getMembers(activity).clear();
			}

			// An empty result after the merge posts MSG_NO_RESULT instead of MSG_LOAD_SUCCESS.
			if (InviteActivitiesMemberActivity.getMembers(activity) == null
					|| InviteActivitiesMemberActivity.getMembers(activity).size() == 0) {
				UIHandler.sendEmptyMessage(InviteActivitiesMemberActivity.MSG_NO_RESULT, activity);
			} else {
				UIHandler.sendEmptyMessage(InviteActivitiesMemberActivity.MSG_LOAD_SUCCESS, activity);
			}
		} else {
			String failureHint = resultSet.getMessage();
			Message message = new Message();
			message.obj = failureHint;
			message.what = InviteActivitiesMemberActivity.MSG_SERVER_ERROR;
			UIHandler.sendMessage(message, activity);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		UIHandler.sendEmptyMessage(InviteActivitiesMemberActivity.MSG_NETWORK_ERROR, activity);
	}
}
