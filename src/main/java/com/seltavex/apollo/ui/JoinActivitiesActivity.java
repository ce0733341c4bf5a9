/*
 * Collects name, phone and headcount for joining a priced activity, keeps a running total of unit
 * price times mNumberCount, and after validation passes an ActOrder with the activity on to
 * ConfirmOrderActivity. Each added person row raises the count and rewrites the count field, and
 * NumberInputWatcher reaches the field and the recalculation through the two static methods. A
 * static field holds the live instance between onCreate and onDestroy.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.model.ActOrder;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.utils.StrUtil;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.ViewUtil;

import unnamed.NumberInputWatcher;

public class JoinActivitiesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this instance, so a
     * newer instance's handle is kept.
     */
    public static Activity mJoinActivitiesActivity;
    private EditText nameInput, phoneInput, idCardInput, countInput;
    private TextView priceText, countText;
    private LinearLayout orderContainer;
    private Activities activities;
    private double totalPrice;
    /**
     * Headcount the unit price is multiplied by; initViews starts it at 1 and each addPerson adds
     * one.
     */
    public int mNumberCount;

    // Accessors used by the count input watcher
    public static EditText getNumberEditText(JoinActivitiesActivity activity) {
        return activity.countInput;
    }

    /**
     * Recalculates from mNumberCount, not from the text of the count field.
     */
    public static void onNumberCountChanged(JoinActivitiesActivity activity) {
        activity.updateTotal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);

        mJoinActivitiesActivity = this;

        activities = (Activities) getIntent().getSerializableExtra("activities");

        initViews();
    }

    @Override
    protected void onDestroy() {
        if (mJoinActivitiesActivity == this) {
            mJoinActivitiesActivity = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        View headerView = findViewById(R.id.activity_join_info_layout);
        countInput = (EditText) headerView.findViewById(R.id.view_number_picker_input);
        phoneInput = (EditText) headerView.findViewById(R.id.view_join_select_two);
        idCardInput = (EditText) headerView.findViewById(R.id.view_join_select_three);
        nameInput = (EditText) headerView.findViewById(R.id.view_join_select_one);

        priceText = (TextView) findViewById(R.id.activity_join_total_price);
        countText = (TextView) findViewById(R.id.activity_join_total_count);
        orderContainer = (LinearLayout) findViewById(R.id.activity_join_order_container);
        Button addPerson = (Button) findViewById(R.id.activity_join_add_person);

        TextView submitTV = (TextView) findViewById(R.id.activity_join_submit);

        addPerson.setOnClickListener(this);
        submitTV.setOnClickListener(this);

        // Starting at one person makes the first total equal to the unit price.
        mNumberCount = 1;
        updateTotal();

        countInput.addTextChangedListener(new NumberInputWatcher(this));
    }

    private void updateTotal() {
        // Recomputed from scratch on each call: price 50.0 with count 3 gives 150.0, shown after a
        // currency sign.
        totalPrice = activities.getPrice() * mNumberCount;
        countText.setText(mNumberCount + "");
        priceText.setText("￥" + totalPrice);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_join_add_person:
                addPerson();
                break;

            case R.id.activity_join_submit:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String count = countInput.getText().toString().trim();
        // Name, phone and count are required; the ID-card field is neither checked nor sent.
        if (name.equals("") || phone.equals("") || count.equals("")) {
            ToastUtil.showToast(JoinActivitiesActivity.this, "信息填写不完整");
        } else {
            if (!StrUtil.isMobileNo(phone)) {
                ToastUtil.showToast(JoinActivitiesActivity.this, "手机号码格式不正确");
            } else {
                ActOrder order = new ActOrder();
                order.setRealName(name);
                order.setTelephone(phone);
                // The headcount comes from the field text and parseInt throws on non-numeric text,
                // while the price is totalPrice computed from mNumberCount.
                order.setMemberCount(Integer.parseInt(count));
                order.setPrice(totalPrice);
                Intent intent = new Intent(JoinActivitiesActivity.this,
                        ConfirmOrderActivity.class);
                intent.putExtra("activities", activities);
                intent.putExtra("order", order);
                startActivity(intent);
            }
        }
    }

    private void addPerson() {
        View personView = getLayoutInflater().inflate(R.layout.view_join_order_person, null);
        // A 15dp top margin converted to pixels for the screen density.
        int marginSize = (int) ViewUtil.dip2px(this, 15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, marginSize, 0, 0);
        personView.setLayoutParams(params);
        orderContainer.addView(personView);
        mNumberCount++;
        // Setting the field text also fires NumberInputWatcher.
        countInput.setText(mNumberCount + "");
        totalPrice = totalPrice + totalPrice;
        // updateTotal sets totalPrice again from mNumberCount, so after adding, price 50.0 with
        // count 2 shows 100.0.
        updateTotal();
    }
}
