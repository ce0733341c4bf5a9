/*
 * Collects feedback text and a contact entry from two fields and, when the submit menu item is
 * chosen, posts them with the current user id if one is known. A loading dialog covers the
 * request. Replies come to handleMessage, which removes the dialog and then shows a success dialog
 * or a toast.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.SuggestionCallBack;
import unnamed.FinishClickListener;

public class SuggestionActivity extends BaseActivity implements Handler.Callback{	
	private MaterialDialog loadingDialog;

	private EditText contactEdit;
	private EditText contentEdit;

	/**
	 * handler message type*/
	private static final int MSG_SUBMIT_SUCCESS = 1,MSG_SHOW_ERROR=2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);

		loadingDialog=DialogUtil.getLoadingDialog(this);

		contactEdit=(EditText) findViewById(R.id.edit_contact);
		contentEdit=(EditText) findViewById(R.id.edit_content);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_suggestion, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_submit:
			submitFeedback();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void submitFeedback(){
		// Both values are trimmed, so input of only spaces counts as empty; content is checked
		// before contact, so when both are empty only the content toast shows.
		String content=contentEdit.getText().toString().trim();
		String contact=contactEdit.getText().toString().trim();

		if(content.equals("")){
			ToastUtil.showToast(this, "内容不能为空");
		}else if(contact.equals("")){
			ToastUtil.showToast(this, "联系方式不能为空");
		}else{
			String uid = "";
			// uid stays empty when there is no current user or its id is 0, so feedback can be
			// sent without a login.
			if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid()!= 0){
				uid = "" + ConstantUtils.CUR_USER.getUid();					
			}
			loadingDialog.show();
			HttpUtils.post(UrlUtils.Feedback.add, new SuggestionCallBack(this),
					new BasicNameValuePair("content", content),
					new BasicNameValuePair("userId", uid),
					new BasicNameValuePair("contact", contact));
		}

	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getLocalClassName());
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getLocalClassName());
		MobclickAgent.onPause(this);
	}


	private void showSuccessDialog(){
		new MaterialDialog(this)
		.setTitle("成功")
		.setMessage("意见反馈成功，感谢您的支持！")
		.setPositiveButton("确定", new FinishClickListener(this))
		.show();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Removed before the switch, so the dialog goes away for every code, including ones no
		// case matches.
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch(msg.what){
		case -1:
			ToastUtil.showToast(this, R.string.network_error);
			break;
		case MSG_SUBMIT_SUCCESS:
			showSuccessDialog();
			break;
		case MSG_SHOW_ERROR:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		}

		return false;
	}

}
