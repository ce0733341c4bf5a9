/*
 * Shows which phone number and Sina Weibo, WeChat and QQ accounts are bound to the current user,
 * and lets the user bind the ones still open. On create it shows a loading dialog and posts the
 * user id and token to the server. A MSG_LOAD_ACCOUNTS message then copies names from accountMap
 * into fields and refreshes every row. Tapping a third-party row starts ShareSDK user-info
 * authorization, and its listener callbacks become messages for handleMessage. On success,
 * handleMessage posts a bind request, and on MSG_BIND_SUCCESS it marks that platform's row as
 * bound.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.AppUtil;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ShareSettingCallBack;
import unnamed.PlatformCallBack;
import unnamed.ShareDialogDismissListener;

public class ShareSettingActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

	/**
	 * Message codes for handleMessage; the public ones can be posted from outside this class,
	 * while the private ones come only from this class's own onComplete, onError and onCancel.
	 */
	public static final int MSG_LOAD_ACCOUNTS = 1;
	public static final int MSG_SHOW_ERROR_TOAST = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	public static final int MSG_BIND_SUCCESS = 6;
	public static final int MSG_SHOW_FAILURE_DIALOG = 7;

	private LinearLayout phoneLayout;
	private TextView phoneText;
	private LinearLayout weiboLayout;
	private TextView weiboText;
	private LinearLayout wechatLayout;
	private TextView wechatText;
	private LinearLayout qqLayout;
	private TextView qqText;

	/**
	 * Holds the live instance so code outside this class can reach it; set in onCreate and cleared
	 * in onDestroy only while it still points to this instance.
	 */
	public static Activity mShareSettingActivity;
	/**
	 * Bound phone number, empty when none; onCreate resets it, MSG_LOAD_ACCOUNTS fills it, and
	 * onResume re-reads it because, being public static, it can change while another screen is
	 * open.
	 */
	public static String mBindPhoneNum = "";
	
	/**
	 * Names of bound accounts, where empty means not bound; updateBindingViews uses exactly that
	 * test to pick each row's label and clickability.
	 */
	private String weiboUserName = "";
	private String wechatUserName = "";
	private String qqUserName = "";
	
	private MaterialDialog loadingDialog;

	/**
	 * Starts as an empty map so handleMessage can call containsKey even before a reply; it is
	 * looked up by "MOBILE" and by the platform NAME constants.
	 */
	private Map<String,String> accountMap=new HashMap<String,String>();

	/**
	 * 设置已绑定账户数据，供请求回调使用
	 */
	public static Map setAccountMap(ShareSettingActivity activity, Map map) {
		// Replaces the whole map rather than merging into it, and returns the argument unchanged.
		activity.accountMap = map;
		return map;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_third_party);

		// Static state is reset before the request is sent, so a number left by an earlier
		// instance does not show while the server has not yet answered.
		mShareSettingActivity = this;
		mBindPhoneNum = "";
		// The dialog must exist before loadThirdPartyData runs, since that method shows it at
		// once.
		loadingDialog = DialogUtil.getLoadingDialog(this);
		
		initViews();
		loadThirdPartyData();
	}

	private void initViews() {
		phoneLayout = (LinearLayout) findViewById(R.id.layout_phone);
		weiboLayout = (LinearLayout) findViewById(R.id.layout_weibo);
		wechatLayout = (LinearLayout) findViewById(R.id.layout_wechat);
		qqLayout = (LinearLayout) findViewById(R.id.layout_qq);

		phoneText = (TextView) findViewById(R.id.tv_bind_phone);
		weiboText = (TextView) findViewById(R.id.tv_bind_weibo);
		wechatText = (TextView) findViewById(R.id.tv_bind_wechat);
		qqText = (TextView) findViewById(R.id.tv_bind_qq);

		phoneLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_phone:
			// The phone row opens a separate screen; its outcome reaches this one only through
			// mBindPhoneNum, which onResume reads.
			Intent intent = new Intent(this, BindTelephoneActivity1.class);
			startActivity(intent);
			break;
		case R.id.layout_weibo:
			LogUtils.d("click sina");
			Platform weibo = ShareSDK.getPlatform(ShareSettingActivity.this, SinaWeibo.NAME);
			authorize(weibo);
			break;
		case R.id.layout_wechat:
			// WeChat authorization is started only when the WeChat package is installed; otherwise
			// a toast is shown and no loading dialog opens.
			if(AppUtil.haveInstallApp(this, "com.tencent.mm")){
				Platform wechat = ShareSDK.getPlatform(ShareSettingActivity.this, Wechat.NAME);
				authorize(wechat);				
			}else{
				ToastUtil.showToast(this, "请检查您是否安装微信");
			}
			break;
		case R.id.layout_qq:
			Platform qq = ShareSDK.getPlatform(ShareSettingActivity.this, QQ.NAME);
			authorize(qq);
			break;
		}
	}

	/**
	 * 发起http请求
	 * */

	private void loadThirdPartyData(){
		// The callback is built with this activity; handleMessage removes this dialog for each
		// reply code it knows.
		loadingDialog.show();
		HttpUtils.post(UrlUtils.User.getThirdPartyData, new ShareSettingCallBack(ShareSettingActivity.this),
				new BasicNameValuePair("userId", ""+ConstantUtils.CUR_USER.getUid()),
				new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
	}
	
	
	
	
	
	/**
	 * 授权第三方账户，发起bind请求
	 */
	private void bindPlatformAccount(Platform platform){
		
		// Each value from the platform's stored data falls back to an empty string, so every pair
		// sent carries a non-null value; type is the platform name, the same key MSG_LOAD_ACCOUNTS
		// later looks up.
		String openId = "";
		if (platform.getDb().getUserId() != null) {
			openId = platform.getDb().getUserId();
		}

		String type = "";
		if (platform.getName() != null) {
			type = platform.getName();
		}

		String userHead = "";
		if (platform.getDb().getUserIcon() != null) {
			userHead = platform.getDb().getUserIcon();
		}

		String nickName = "";
		if (platform.getDb().getUserName() != null) {
			nickName = platform.getDb().getUserName();
		}

		loadingDialog.show();
		// The platform is handed to the callback as well; MSG_BIND_SUCCESS expects a Platform in
		// msg.obj to choose which row to mark.
		HttpUtils.post(UrlUtils.User.bindThirdPartyData, new PlatformCallBack(ShareSettingActivity.this, platform),
				new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()),
				new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
				new BasicNameValuePair("openId", openId),
				new BasicNameValuePair("type", type),
				new BasicNameValuePair("nickName", nickName),
				new BasicNameValuePair("userHead", userHead));
	}
	

	
	//第三方授权登录
	public void authorize(Platform plat) {
		// A null platform is ignored, and no dialog is shown.
		if (plat != null) {
			LogUtils.d(plat.getName());
			ShareSDK.initSDK(this);
			// An already valid account is removed first, so showUser asks for authorization again
			// instead of reusing the stored one.
			if (plat.isValid()) {
				LogUtils.d("取消");
				plat.removeAccount();
			}

			// The listener must be set before showUser, since showUser leads to onComplete,
			// onError or onCancel with ACTION_USER_INFOR.
			plat.setPlatformActionListener(this);
			plat.SSOSetting(false);
			plat.showUser(null);
			loadingDialog.show();

		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Only the user-info action is forwarded, and the platform travels in msg.obj so
		// MSG_AUTH_COMPLETE can read its stored id, name and icon; the prints below run for every
		// action.
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.obj = platform;
			msg.what = MSG_AUTH_COMPLETE;
			UIHandler.sendMessage(msg, this);
		}

		System.out.println(res);

		System.out.println("------User Name ---------" + platform.getDb().getUserName());

		System.out.println("------User ID ---------" + platform.getDb().getUserId());
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			// The Throwable is only printed; handleMessage shows a generic auth_error toast
			// without its details.
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getLocalClassName());
		MobclickAgent.onResume(this);

		// Runs on every return to the screen, so a number bound on the phone screen locks this row
		// without another server request.
		if (!mBindPhoneNum.equals("")) {
			phoneLayout.setClickable(false);
			phoneText.setText("已绑定手机：" + mBindPhoneNum);
		} else {
			phoneLayout.setClickable(true);
		}
	}
	
	
	/**
	 * 更新所有第三方帐号UI视图
	 */
	private void updateBindingViews() {
		//bind phone num
		if (!mBindPhoneNum.equals("")) {
			// Each row follows one rule: a non-empty name makes it unclickable with a bound label,
			// and an empty name leaves it clickable with its label untouched.
			phoneLayout.setClickable(false);
			phoneText.setText("已绑定手机：" + mBindPhoneNum);
		} else {
			phoneLayout.setClickable(true);
		}

		//bind weibo
		if (!weiboUserName.equals("")) {
			weiboLayout.setClickable(false);
			weiboText.setText("已绑定新浪微博：" + weiboUserName);
		} else {
			weiboLayout.setClickable(true);
		}

		//bind wechat
		if (!wechatUserName.equals("")) {
			wechatLayout.setClickable(false);
			wechatText.setText("已绑定微信账号：" + wechatUserName);
		} else {
			wechatLayout.setClickable(true);
		}

		//bind qq
		if (!qqUserName.equals("")) {
			qqLayout.setClickable(false);
			qqText.setText("已绑定QQ账号：" + qqUserName);
		} else {
			qqLayout.setClickable(true);
		}
	}
	
	
	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getLocalClassName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The check keeps a newer instance registered if an older one is destroyed after it was
		// created.
		if (mShareSettingActivity == this) {
			mShareSettingActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Handles messages handed off from the HTTP callbacks and from the ShareSDK listener; each
		// case starts by removing the loading dialog.
		switch (msg.what) {
		
		case -1:
			//http错误
			DialogUtil.removeLoadingDialog(loadingDialog);
			ToastUtil.showToast(this,R.string.network_error);
			break;
			
		case MSG_LOAD_ACCOUNTS:
			//加载账户返回时，更新所有account视图
			DialogUtil.removeLoadingDialog(loadingDialog);
			// Only keys present overwrite fields; for example, a map holding just QQ.NAME mapped
			// to "abc" sets qqUserName to "abc", leaves the other names as they were, and
			// updateBindingViews then locks the QQ row plus any row already holding a name.
			if (accountMap.containsKey("MOBILE")) {
				String number = accountMap.get("MOBILE");
				mBindPhoneNum = number;
			}

			if (accountMap.containsKey(SinaWeibo.NAME)) {
				String userName = accountMap.get(SinaWeibo.NAME);
				weiboUserName = userName;
			}

			if (accountMap.containsKey(Wechat.NAME)) {
				String userName = accountMap.get(Wechat.NAME);
				wechatUserName = userName;
			}

			if (accountMap.containsKey(QQ.NAME)) {
				String userName = accountMap.get(QQ.NAME);
				qqUserName = userName;
			}
			updateBindingViews();
			break;

		case MSG_SHOW_ERROR_TOAST:
			DialogUtil.removeLoadingDialog(loadingDialog);
			ToastUtil.showToast(ShareSettingActivity.this, (String) msg.obj);
			break;
			
		case MSG_AUTH_COMPLETE:
			//获取到第三方平台账户数据，开始发起bind第三方账户请求
			DialogUtil.removeLoadingDialog(loadingDialog);
			// The dialog is removed here and shown again inside bindPlatformAccount for the bind
			// request.
			bindPlatformAccount((Platform) msg.obj);
			break;
		case MSG_AUTH_CANCEL:
			DialogUtil.removeLoadingDialog(loadingDialog);
			Toast.makeText(ShareSettingActivity.this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
			break;

		case MSG_AUTH_ERROR:
			DialogUtil.removeLoadingDialog(loadingDialog);
			Toast.makeText(ShareSettingActivity.this, R.string.auth_error, Toast.LENGTH_SHORT).show();
			break;
			
		case MSG_BIND_SUCCESS:
			DialogUtil.removeLoadingDialog(loadingDialog);
			// Only the views change here; weiboUserName and the other name fields keep their old
			// values, and the label uses the name from the platform's stored data, not from the
			// server.
			Platform platform = (Platform) msg.obj;
			if (platform.getName().equals(SinaWeibo.NAME)) {
				String userName = platform.getDb().getUserName();
				weiboLayout.setClickable(false);
				weiboText.setText("已绑定新浪微博：" + userName);
			}

			if (platform.getName().equals(Wechat.NAME)) {
				String userName = platform.getDb().getUserName();
				wechatLayout.setClickable(false);
				wechatText.setText("已绑定微信账号：" + userName);
			}

			if (platform.getName().equals(QQ.NAME)) {
				String userName = platform.getDb().getUserName();
				qqLayout.setClickable(false);
				qqText.setText("已绑定QQ账号：" + userName);
			}
			break;
		case MSG_SHOW_FAILURE_DIALOG:
			DialogUtil.removeLoadingDialog(loadingDialog);
			String message = (String) msg.obj;
			showErrorDialog(message);
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well, as Handler.Callback
		// defines.
		return false;
	}

	private void showErrorDialog(String message){
		MaterialDialog dialog = new MaterialDialog(this);
		dialog.setTitle("失败");
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new ShareDialogDismissListener(this,dialog));
		dialog.show();
	}


}
