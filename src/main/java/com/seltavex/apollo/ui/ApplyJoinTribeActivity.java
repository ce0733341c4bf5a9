/*
 * A full-screen form with a message field that opens with the field focused and the soft keyboard
 * shown. OK finishes with RESULT_OK and no data Intent; Cancel finishes without setting a result,
 * so the caller sees RESULT_CANCELED.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.AppUtil;

public class ApplyJoinTribeActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView so that the layout is laid out full
        // screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_applay_join_tribe);

        TextView cancelText = (TextView) findViewById(R.id.cancel_button);
        TextView okText = (TextView) findViewById(R.id.ok_button);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

        EditText messageView = (EditText) findViewById(R.id.message_input);
        // The field must be focusable and focused before showSoftInput, so that the keyboard opens
        // on it.
        messageView.setFocusable(true);
        messageView.setFocusableInTouchMode(true);
        messageView.requestFocus();
        AppUtil.showSoftInput(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                finish();
                break;

            case R.id.ok_button:
                setResult(RESULT_OK);
                finish();
                break;
        }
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
}
