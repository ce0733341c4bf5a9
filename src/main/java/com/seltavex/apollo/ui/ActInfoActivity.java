/*
 * Shows one activity's title, start time and address in a list header and fills the list below
 * with join records fetched from the server. onCreate reads the Activities object from the
 * "article" extra, builds the header, then posts a request with an ActInfoCallBack bound to this
 * activity. setMembers and handleMessage are the way results get back in: MSG_MEMBERS_LOADED hands
 * the stored list to the adapter, while MSG_MEMBERS_ERROR and -1 show a toast.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.model.ActJoinMember;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ActInfoCallBack;
import unnamed.JoinMemberAdapter;

/**
 * 活动成员信息
 * 
 */
public class ActInfoActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {
	public static final int MSG_MEMBERS_LOADED = 1;
	public static final int MSG_MEMBERS_ERROR = 2;
	private TextView titleView, dateView, addressView, joinCountView;
	private ListView memberListView;
	private Activities activities;
	private List<ActJoinMember> members;
	private JoinMemberAdapter memberAdapter;
	/**
	 * Holds the most recently created instance; it is cleared when that instance is destroyed.
	 */
	public static ActInfoActivity mActInfoActivity;

	// 供请求回调写入成员列表
	public static List setMembers(ActInfoActivity activity, List members) {
		// Replaces the field only. The adapter sees the new list when MSG_MEMBERS_LOADED is
		// handled, so this must run before that message.
		activity.members = members;
		return members;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_act_info);
		mActInfoActivity = this;
		activities = (Activities) getIntent().getSerializableExtra("article");
		initHeaderView();
		fillData();
	}

	@Override
	protected void onDestroy() {
		// The check keeps an older instance that is destroyed late from wiping the reference to a
		// newer one.
		if (mActInfoActivity == this) {
			mActInfoActivity = null;
		}
		super.onDestroy();
	}

	private void initHeaderView() {
		View headerView = getLayoutInflater().inflate(
				R.layout.header_act_info, null);
		titleView = (TextView) headerView.findViewById(R.id.id_tv_joinact_title);
		dateView = (TextView) headerView.findViewById(R.id.id_tv_act_time);
		addressView = (TextView) headerView.findViewById(R.id.id_tv_address);
		TextView detailView = (TextView) headerView.findViewById(R.id.id_btn_see_act_detail);
		joinCountView = (TextView) headerView.findViewById(R.id.id_tv_join_num);
		// The header views are looked up in headerView because it is not attached to the activity
		// yet, while the list itself comes from the activity layout.
		memberListView = (ListView) findViewById(R.id.id_lv_act_record);
		detailView.setOnClickListener(this);
		memberListView.addHeaderView(headerView);
	}

	/**
	 * 填充数据
	 * 
	 */
	private void fillData() {
		// Only the activity's creator sees the joined-people count, e.g. "参与人员(3人)" for three
		// people; everyone else sees the ticket-info label.
		if (activities.getCreateUserId().equals(ConstantUtils.CUR_USER.getUid())) {
			joinCountView.setText("参与人员"+"("+activities.getJoinCount()+"人)");
		}else {
			joinCountView.setText("票务信息");
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		titleView.setText(activities.getTitle());
		// getActStartTime is taken as epoch milliseconds and shown as year-month-day
		// hour:minute:second in the device's time zone.
		dateView.setText(format.format(new Date(activities.getActStartTime())));
		addressView.setText(activities.getEndAddress());
		// The adapter starts on an empty list, so the header shows before the request returns.
		members = new ArrayList<>();
		memberAdapter = new JoinMemberAdapter(this, members);
		memberListView.setAdapter(memberAdapter);
		loadMembers();
	}

	/**
	 * 加载参与信息
	 * 
	 */
	private void loadMembers() {
		HttpUtils.post(UrlUtils.Activities.actOrderInfo,
				new ActInfoCallBack(this),
				new BasicNameValuePair("actId", "" + activities.getId()),
				new BasicNameValuePair("userId", ""
						+ ConstantUtils.CUR_USER.getUid()),
				new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_btn_see_act_detail:
			Intent intent = new Intent(this,ActivitiesDetailActivity.class);
			intent.putExtra("article", activities);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_MEMBERS_LOADED:
			memberAdapter.setMembers(members);
			break;
		case MSG_MEMBERS_ERROR:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		case -1:
			ToastUtil.showToast(this, R.string.time_out);
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
