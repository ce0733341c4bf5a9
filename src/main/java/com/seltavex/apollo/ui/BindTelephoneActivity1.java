/*
 * First step of binding a phone number. The "next" menu item checks the typed number's format with
 * StrUtil.isMobileNo, then posts the number and the current user id to the check endpoint.
 * BindTelephoneCallback reports back through Messages. On a pass, the screen starts
 * BindTelephoneActivity2 with the returned checkCode and the number, then finishes itself. On a
 * failure, it shows a dialog with the server's message.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.StrUtil;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.BindTelephoneCallback;
import unnamed.BindFailureDismissListener;

public class BindTelephoneActivity1 extends BaseActivity implements Handler.Callback {
    /**
     * Codes the callback's Messages must use; msg.obj carries the text or code for each.
     */
    private static final int MSG_ERROR = 1;
    private static final int MSG_CHECK_PASSED = 2;
    private static final int MSG_CHECK_FAILED = 3;

    private EditText mobileInput;
    /**
     * Captured when "next" is pressed, so the number that was checked is the one forwarded, even
     * if the field changes afterwards.
     */
    private String mobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_telephone1);

        mobileInput = (EditText) findViewById(R.id.mobile_no_input);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bind_telephone_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next_button) {
            mobileNo = mobileInput.getText().toString();
            if (StrUtil.isMobileNo(mobileNo)) {
                checkMobile();
            } else {
                ToastUtil.showToast(this, "手机号码格式不正确");
            }

            // The click is consumed whether or not the format check passes.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkMobile() {
        HttpUtils.post(UrlUtils.User.checkMobile, new BindTelephoneCallback(this),
                new BasicNameValuePair("mobile", mobileNo),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intent intent;

        switch (msg.what) {
            case MSG_ERROR:
                ToastUtil.showToast(this, (String) msg.obj);
                break;

            case MSG_CHECK_PASSED:
                intent = new Intent(this, BindTelephoneActivity2.class);
                // The next screen compares the code the user types against this value.
                intent.putExtra("checkCode", (String) msg.obj);
                intent.putExtra("phoneNum", mobileNo);
                startActivity(intent);
                // Finishing here means that Back from step two does not return to this screen.
                finish();
                break;

            case MSG_CHECK_FAILED:
                showFailureDialog((String) msg.obj);
                break;
        }

        // Returning false leaves the message unconsumed.
        return false;
    }

    private void showFailureDialog(String message) {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("失败");
        dialog.setMessage(message);
        // The listener gets both this activity and the dialog it acts on.
        dialog.setPositiveButton("确定", new BindFailureDismissListener(this, dialog));
        dialog.show();
    }
}
