/*
 * Shows one private-message conversation and lets the user reply. onCreate reads the
 * PrivateMessage passed in the intent and wires the views, then calls loadMessages. loadMessages
 * reads the newest page for that uid from the database, marks that user's rows read and posts
 * MSG_INIT_LIST. handleMessage then builds or refreshes the adapter on the UI thread, scrolls to
 * the bottom and attaches the scroll listener. The static accessors expose private state (offset,
 * pageSize, messages, the DAO, the list view, the user) to the helper classes built with this
 * activity, and sending appends to that same shared list.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.db.PrivateMessageDao;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.StrUtil;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.MessageScrollListener;
import unnamed.SendMessageCallBack;
import unnamed.PrivateMessageDetailAdapter;

public class PrivateMessageDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	private static final int MSG_ERROR = 0;
	public static final int MSG_REFRESH_SCROLL = 1;
	private static final int MSG_REFRESH = 2;
	private static final int MSG_INIT_LIST = 3;
	private ListView listView;
	private EditText inputEdit;
	private PrivateMessageDetailAdapter adapter;
	private PrivateMessage privateMessage;
	private List<PrivateMessage> messages;
	private PrivateMessageDao messageDao;
	private UserDao userDao;
	private User user;
	/**
	 * Starts at 0. MSG_INIT_LIST raises it to 1 once the first page is shown, and incrementOffset
	 * can raise it further.
	 */
	private int offset = 0;
	/**
	 * Rows fetched per query, so the first load shows at most the newest 10 messages.
	 */
	private int pageSize = 10;

	public static int getPageSize(PrivateMessageDetailActivity activity) {
		return activity.pageSize;
	}

	/**
	 * Delegates to the private formatTime, so callers get only hour and minute.
	 */
	public static String formatTimeOf(PrivateMessageDetailActivity activity, Long rawDate) {
		return activity.formatTime(rawDate);
	}

	public static int getOffset(PrivateMessageDetailActivity activity) {
		return activity.offset;
	}

	public static PrivateMessage getPrivateMessage(PrivateMessageDetailActivity activity) {
		return activity.privateMessage;
	}

	public static PrivateMessageDao getMessageDao(PrivateMessageDetailActivity activity) {
		return activity.messageDao;
	}

	/**
	 * Post-increment returns the old value. With offset 1 it returns 1 and leaves offset at 2.
	 */
	public static int incrementOffset(PrivateMessageDetailActivity activity) {
		return activity.offset++;
	}

	public static List<PrivateMessage> getMessages(PrivateMessageDetailActivity activity) {
		return activity.messages;
	}

	public static ListView getListView(PrivateMessageDetailActivity activity) {
		return activity.listView;
	}

	public static User getUser(PrivateMessageDetailActivity activity) {
		return activity.user;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The launching intent must carry a serialized PrivateMessage under "privateMessage". Its
		// uid alone picks the conversation and the user.
		privateMessage = (PrivateMessage) getIntent().getSerializableExtra("privateMessage");
		messageDao = MyApplication.getDaoSession(this).getPrivateMessageDao();
		userDao = MyApplication.getDaoSession(this).getUserDao();
		listView = (ListView) findViewById(R.id.list_view);
		inputEdit = (EditText) findViewById(R.id.chat_input_edit);
		((ImageView) findViewById(R.id.chat_input_send_button)).setOnClickListener(this);
		loadMessages();
	}

	private void loadMessages() {
		// The query sorts newest first and limits to pageSize, so it returns the latest messages
		// rather than the oldest.
		messages = messageDao.queryBuilder().where(PrivateMessageDao.Properties.Uid.eq(privateMessage.getUid()))
				.orderDesc(PrivateMessageDao.Properties.CreateDate).limit(pageSize).list();
		// Reversing puts the page oldest first, so the newest message sits at the bottom where the
		// list is scrolled.
		Collections.reverse(messages);
		// The user row with the same uid supplies the action-bar title, and its uid is used for
		// the read update and for sending.
		user = userDao.load(privateMessage.getUid());
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(user.getNickName());
		}
		// 标记为已读
		messageDao.getDatabase().execSQL("UPDATE PRIVATE_MESSAGE SET STATUS=1 WHERE uid=" + user.getUid());
		// The list is filled in handleMessage rather than here, so adapter setup runs through the
		// same UI-thread message path as later refreshes.
		UIHandler.sendEmptyMessage(MSG_INIT_LIST, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_ERROR:
			ToastUtil.showToast(this, R.string.connect_error);
			break;
		case MSG_REFRESH_SCROLL:
			refreshAdapter();
			// Passing getCount scrolls to the last row, which holds the newest or just-sent
			// message.
			listView.smoothScrollToPosition(listView.getCount());
			break;
		case MSG_REFRESH:
			refreshAdapter();
			break;
		case MSG_INIT_LIST:
			refreshAdapter();
			listView.smoothScrollToPosition(listView.getCount());
			// The scroll listener is attached only after the first page is on screen, and offset
			// then moves from 0 to 1.
			listView.setOnScrollListener(new MessageScrollListener(this));
			offset++;
			break;
		}
		return false;
	}

	/**
	 * The adapter is created once on the first call. After that, the current list is handed to
	 * refreshMessages instead of replacing the adapter.
	 */
	private void refreshAdapter() {
		if (adapter != null) {
			PrivateMessageDetailAdapter.refreshMessages(adapter, messages);
		}
		else {
			adapter = new PrivateMessageDetailAdapter(this, messages, null);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_input_send_button:
			sendMessage();
			break;
		}
	}

	/**
	 * Input that StrUtil.isEmpty rejects produces a toast and nothing is sent. Otherwise the
	 * message is built locally with status 1 and type 2 and shown before the network call.
	 */
	private void sendMessage() {
		String content = inputEdit.getText().toString();
		if (StrUtil.isEmpty(content)) {
			ToastUtil.showToast(this, "内容不能为空");
			return;
		}
		PrivateMessage tmp = new PrivateMessage();
		tmp.setUid(user.getUid());
		tmp.setStatus(1);
		tmp.setContent(content);
		tmp.setType(2);
		tmp.setCreateDate(System.currentTimeMillis());
		// Appending to the shared list lets the refresh show the message at once, without waiting
		// for the server.
		messages.add(tmp);
		// The box is cleared before the request. The text is kept in content for the post.
		inputEdit.setText("");
		UIHandler.sendEmptyMessage(MSG_REFRESH_SCROLL, this);
		// Posts the recipient uid and the text with authentication, and gives the callback the
		// same local message object that was already appended.
		HttpUtils.postWithAuth(UrlUtils.Message.send, new SendMessageCallBack(this, tmp), new BasicNameValuePair("toUserId", user.getUid() + ""),
				new BasicNameValuePair("content", content));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports page start and resume to MobclickAgent analytics, and onPause reports the
		// matching end and pause.
		MobclickAgent.onPageStart(getLocalClassName());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLocalClassName());
		MobclickAgent.onPause(this);
	}

	/**
	 * The HH:mm pattern gives a 24-hour time with no date, so a timestamp at 1:05 PM becomes
	 * "13:05".
	 */
	private String formatTime(Long rawDate) {
		return DateUtil.getStringByFormat(new Date(rawDate), "HH:mm");
	}
}
