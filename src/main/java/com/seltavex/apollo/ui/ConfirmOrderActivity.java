/*
 * Shows a summary of an activity sign-up and submits it. onCreate reads the Activities and
 * ActOrder objects passed as the serializable extras "activities" and "order". It then builds a
 * transparent progress dialog, binds the views and fills them from those two objects. Confirming
 * shows the dialog and posts the join request with a callback holding this activity. handleMessage
 * dismisses the dialog; on success it finishes the earlier join and detail screens and itself,
 * then opens the user info screen for the current user; the two check boxes behave as a pair in
 * which exactly one stays checked.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.model.ActOrder;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ConfirmOrderCallback;

/**
 * Description: 确认活动报名
 */
public class ConfirmOrderActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Both extras must be present, since fillData and submitOrder dereference these objects
     * without checks.
     */
    private Activities activity;
    private ActOrder order;

    private TextView titleView, timeView, addressView, cancelButton,
            nameView, phoneView, countView, priceView, submitButton;
    private CheckBox firstCheckBox, secondCheckBox;
    private AlertDialog dialog;

    private final static int MSG_SUCCESS = 1;
    private final static int MSG_FAILURE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_activity);

        activity = (Activities) getIntent().getSerializableExtra("activities");
        order = (ActOrder) getIntent().getSerializableExtra("order");

        View view = getLayoutInflater().inflate(R.layout.progress_of_loading, null);
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // A transparent window background leaves only the inflated progress layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Outside touches do not close the dialog while the request runs; this call does not block
        // the back key.
        dialog.setCanceledOnTouchOutside(false);

        initViews();
        fillData();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_activities_title);
        timeView = (TextView) findViewById(R.id.tv_activities_time);
        addressView = (TextView) findViewById(R.id.tv_activities_address);

        cancelButton = (TextView) findViewById(R.id.tv_order_back);
        nameView = (TextView) findViewById(R.id.tv_ordered_name);
        phoneView = (TextView) findViewById(R.id.tv_ordered_phone);
        firstCheckBox = (CheckBox) findViewById(R.id.cb_first_noi);
        secondCheckBox = (CheckBox) findViewById(R.id.cb_second_noi);
        countView = (TextView) findViewById(R.id.tv_people_number);
        priceView = (TextView) findViewById(R.id.tv_activities_costs);
        submitButton = (TextView) findViewById(R.id.tv_order_sure);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        firstCheckBox.setOnClickListener(this);
        secondCheckBox.setOnClickListener(this);
    }

    private void fillData() {
        // Formats in the device's default time zone; Date(long) treats getActStartTime as
        // milliseconds since the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        titleView.setText(activity.getTitle());
        timeView.setText(sdf.format(new Date(activity.getActStartTime())));
        addressView.setText(activity.getEndAddress());

        nameView.setText(order.getRealName());
        phoneView.setText(order.getTelephone());
        // Appending "" turns the count into text; setText with a bare int would be read as a
        // string resource id.
        countView.setText(order.getMemberCount() + "");
        priceView.setText("￥" + order.getPrice());

        // The first option is checked from the start, so the pair is never both unchecked.
        firstCheckBox.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_back://取消返回
                finish();
                break;
            case R.id.tv_order_sure://确认订单
                submitOrder();
                break;
            case R.id.cb_first_noi://两个选项互斥，选中第一项
                // Trace: tapping the first box while the second is checked clears the second and
                // keeps the first. Tapping the already checked first box toggles it off, and the
                // next line sets it back, so exactly one box stays checked.
                if (secondCheckBox.isChecked())
                    secondCheckBox.setChecked(false);
                firstCheckBox.setChecked(true);
                break;
            case R.id.cb_second_noi://两个选项互斥，选中第二项
                if (firstCheckBox.isChecked())
                    firstCheckBox.setChecked(false);
                secondCheckBox.setChecked(true);
                break;
        }
    }

    /**
     * 提交报名申请
     */
    private void submitOrder() {
        // The dialog stays up until handleMessage dismisses it.
        dialog.show();
        // Requires ConstantUtils.CUR_USER. tid is sent as "0" when the activity has no tribe id,
        // and idCard is always sent empty.
        HttpUtils.post(UrlUtils.Activities.joinAct, new ConfirmOrderCallback(this),
                new BasicNameValuePair("actId", activity.getId() + ""),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("tid", activity.getTribeId() == null ? "0" : activity.getTribeId() + ""),
                new BasicNameValuePair("realName", order.getRealName()),
                new BasicNameValuePair("idCard", ""),
                new BasicNameValuePair("phoneNumber", order.getTelephone()),
                new BasicNameValuePair("peopleCount", order.getMemberCount() + ""));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed before the switch, so it closes for every outcome code.
        dialog.dismiss();

        switch (msg.what) {
            case MSG_SUCCESS://提交订单成功
                ToastUtil.showToast(this, "订单提交成功");
                // The earlier screens are closed through their static references, but only when
                // those are set.
                if (JoinActivitiesActivity.mJoinActivitiesActivity != null)
                    JoinActivitiesActivity.mJoinActivitiesActivity.finish();

                if (ActivitiesDetailActivity.mActivitiesDetailActivity != null)
                    ActivitiesDetailActivity.mActivitiesDetailActivity.finish();

                // finish() only schedules this screen's removal, so the code below still runs and
                // can start the next screen.
                finish();

                //以当前用户信息打开个人信息页
                ConstantUtils.CUR_MEMBER = new Member();
                // CUR_MEMBER is replaced with a new Member carrying the id, nickname, city and
                // sign of CUR_USER before the user info screen starts.
                ConstantUtils.CUR_MEMBER.setUserId(ConstantUtils.CUR_USER.getUid());
                ConstantUtils.CUR_MEMBER.setNickName(ConstantUtils.CUR_USER.getNickName());
                ConstantUtils.CUR_MEMBER.setCity(ConstantUtils.CUR_USER.getCity());
                ConstantUtils.CUR_MEMBER.setSign(ConstantUtils.CUR_USER.getSign());
                startActivity(new Intent(this, UserInfoActivity.class));

                break;
            // The literal -1 marks a data error in the response and shows the shared error text.
            case -1:
                ToastUtil.showToast(this, R.string.hint_system_data_error);
                break;
            case MSG_FAILURE:
                // msg.obj must be a String, or this cast throws ClassCastException.
                String errorMsg = (String) msg.obj;
                ToastUtil.showToast(this, errorMsg);
                break;
        }

        // Returning false lets a Handler wrapping this callback also run its own handleMessage.
        return false;
    }
}
