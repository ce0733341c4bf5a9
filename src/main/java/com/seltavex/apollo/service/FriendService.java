/*
 * Handles following and unfollowing users and removing a member from the current tribe. Each
 * request is posted over HTTP, and results come back through the Handler callback. Requests carry
 * the token and id of ConstantUtils.CUR_USER; when no user is logged in, the login screen opens
 * instead. handleMessage sends each message code to one of three listeners, so each listener must
 * be set through its setter before its request is sent. Only removeUserJoin shows the loading
 * dialog, but every message dismisses it.
 */
package com.seltavex.apollo.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.FollowUserCallback;
import unnamed.QuitTribeCallback;
import unnamed.UnfollowCancelListener;
import unnamed.UnfollowDialogConfirmListener;
import unnamed.UnfollowUserCallback;

public class FriendService implements Handler.Callback {

	private Context context; // 上下文
	private AlertDialog dialog;

	/**
	 * Uses LayoutInflater.from, so building the service does not cast the context to Activity. The
	 * transparent loading dialog does not close when the user touches outside it.
	 */
	public FriendService(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.circle_loading_dialog, null);
		dialog = new AlertDialog.Builder(context).setView(layout).create();
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(context.getResources().getColor(
						android.R.color.transparent)));
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 关注用户
	 * 
	 * @param userId
	 *            被关注用户的id
	 */
	public void follow(Long userId) {
		// A null user or a uid of 0 counts as logged out.
		if (ConstantUtils.CUR_USER == null
				|| ConstantUtils.CUR_USER.getUid() == 0) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			// followListener may not be set yet; the exception is caught and sent to the analytics
			// error report with the target id, so it does not crash.
			try{
				followListener.onCallBack(false);
			}catch(Exception e){
				MobclickAgent.reportError(context, "followUserId = "+userId);
			}
		} else {
			// The token, the caller's id and followUserId go as form pairs; the callback also
			// receives userId.
			HttpUtils.post(UrlUtils.User.follow,
					new FollowUserCallback(FriendService.this, userId),
					new BasicNameValuePair("token",
							ConstantUtils.CUR_USER.getToken()),
					new BasicNameValuePair("userId", ConstantUtils.CUR_USER
							.getUid() + ""), new BasicNameValuePair(
							"followUserId", userId + ""));
		}
	}

	/**
	 * 弹出取消关注的确认弹窗
	 * 
	 * @param userId
	 *            取消关注用户的id
	 */
	public void showUnfollowDialog(final Long userId) {
		if (ConstantUtils.CUR_USER == null
				|| ConstantUtils.CUR_USER.getUid() == 0) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		} else {
			// This local MaterialDialog hides the loading-dialog field, so the listeners receive
			// the confirm dialog, not the spinner.
			final MaterialDialog dialog = new MaterialDialog(context);
			dialog.setTitle("提醒").setTitleColorByResId(R.color.font_color)
					.setMessage("您确定要取消关注吗？");
			// 点击取消不取消关注
			dialog.setNegativeButton("取消", new UnfollowCancelListener(
					FriendService.this, dialog));
			// 点击确定取消关注
			dialog.setPositiveButton("确定", new UnfollowDialogConfirmListener(
					FriendService.this, userId, dialog));

			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}

	/**
	 * 取消关注用户
	 * 
	 * @param userId
	 *            取消关注用户的id
	 */
	public void unFollow(final Long userId) {
		// No login check here, so CUR_USER must be non-null; showUnfollowDialog checks this before
		// it shows the prompt.
		HttpUtils.post(UrlUtils.User.unFollow,
				new UnfollowUserCallback(FriendService.this, userId),
				new BasicNameValuePair("token", ConstantUtils.CUR_USER
						.getToken()), new BasicNameValuePair("userId",
						ConstantUtils.CUR_USER.getUid() + ""),
				new BasicNameValuePair("unFollowUserId", userId + ""));
	}

	/**
	 * 把指定的用户移出圈子
	 * 
	 * @param member
	 *            被移出的成员
	 */
	public void removeUserJoin(Member member) {
		// 未登录时跳转登录
		if (ConstantUtils.CUR_USER == null
				|| ConstantUtils.CUR_USER.getUid() == 0) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		} else {
			dialog.show();
			// The tribe id comes from ConstantUtils.CUR_TRIBE, which must be set. The member goes
			// to the callback so a success can pass it back.
			HttpUtils.post(UrlUtils.Tribe.removeUserJoin,
					new QuitTribeCallback(FriendService.this, member),
					new BasicNameValuePair("token",
							ConstantUtils.CUR_USER.getToken()),
					new BasicNameValuePair("tribeId", ConstantUtils.CUR_TRIBE
							.getTid() + ""), new BasicNameValuePair("userId",
							ConstantUtils.CUR_USER.getUid() + ""),
					new BasicNameValuePair("removeUserId", member.getUserId()
							+ ""));

		}
	}

	/**
	 * Message codes handled below; the remove results use 110 and 120, apart from the follow and
	 * unfollow range of 1 to 6.
	 */
	private final static int MSG_FOLLOW_SUCCESS = 1;
	private final static int MSG_FOLLOW_ERROR = 2;
	private final static int MSG_UNFOLLOW_SUCCESS = 3;
	private final static int MSG_UNFOLLOW_ERROR = 4;
	private final static int MSG_FOLLOW_NETWORK_ERROR = 5;
	private final static int MSG_UNFOLLOW_NETWORK_ERROR = 6;
	private final static int MSG_REMOVE_SUCCESS = 110;
	private final static int MSG_REMOVE_ERROR = 120;

	@Override
	public boolean handleMessage(Message msg) {
		// Has no effect on follow and unfollow replies, which never showed the dialog.
		dialog.dismiss();
		switch (msg.what) {
		// Success and error messages carry the server text in msg.obj; the network-error codes use
		// the generic string resource instead.
		case MSG_FOLLOW_SUCCESS:
			ToastUtil.showToast(context, (String) msg.obj);
			followListener.onCallBack(true);
			break;
		case MSG_FOLLOW_ERROR:
			followListener.onCallBack(false);
			ToastUtil.showToast(context, (String) msg.obj);
			break;
		case MSG_UNFOLLOW_SUCCESS:
			ToastUtil.showToast(context, (String) msg.obj);
			unfollowListener.onCallBack(true);
			break;
		case MSG_UNFOLLOW_ERROR:
			unfollowListener.onCallBack(false);
			ToastUtil.showToast(context, (String) msg.obj);
			break;
		case MSG_FOLLOW_NETWORK_ERROR:
			followListener.onCallBack(false);
			ToastUtil.showToast(context, R.string.net_error);
			break;
		case MSG_UNFOLLOW_NETWORK_ERROR:
			unfollowListener.onCallBack(false);
			ToastUtil.showToast(context, R.string.net_error);
			break;
		// Here msg.obj is the Member, passed on with no toast; removeListener must be set, or this
		// throws NullPointerException.
		case MSG_REMOVE_SUCCESS:
			Member member = (Member) msg.obj;
			// 成功
			removeListener.onCallBack(member);
			break;
		case MSG_REMOVE_ERROR:
			ToastUtil.showToast(context, (String) msg.obj);
			break;
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}
	OnFollowCallBackListener followListener;

	public void setOnFollowCallBackListener(
			OnFollowCallBackListener listener) {
		this.followListener = listener;
	}
	OnUnFollowCallBackListener unfollowListener;

	public void setOnUnFollowCallBackListener(
			OnUnFollowCallBackListener listener) {
		this.unfollowListener = listener;
	}
	
	OnRemoveCallBackListener removeListener;

	public void setOnRemoveCallBackListener(
			OnRemoveCallBackListener listener) {
		this.removeListener = listener;
	}

	/**
	 * Follow and unfollow report a boolean result; remove reports the removed Member.
	 */
	public interface OnFollowCallBackListener {
		void onCallBack(boolean isLike);
	}

	public interface OnUnFollowCallBackListener {
		void onCallBack(boolean isLike);
	}

	public interface OnRemoveCallBackListener {
		void onCallBack(Member member);
	}

}
