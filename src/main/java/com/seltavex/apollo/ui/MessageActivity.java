/*
 * Shows two message lists in one ListView, private conversations on tab 0 and notifications on tab
 * 1, swapping the adapter when the radio group changes. onCreate reads both lists from the local
 * DAO database and asks the server for items newer than the newest stored one, using its create
 * date as a cursor. Listener and callback classes in the unnamed package reach private state
 * through the static accessors and report back with the public MSG_ codes. handleMessage turns
 * those codes into adapter refreshes, reloads or toasts, and currentTab decides whether a refresh
 * may attach its adapter.
 */
package com.seltavex.apollo.ui;

import static com.seltavex.apollo.utils.ConstantUtils.CUR_USER;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.Notify;
import com.seltavex.apollo.db.NotifyActDao;
import com.seltavex.apollo.db.NotifyDao;
import com.seltavex.apollo.db.NotifyTribe;
import com.seltavex.apollo.db.NotifyTribeDao;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.db.PrivateMessageDao;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.PrivateMessageCallback;
import unnamed.MessageTypeCheckListener;
import unnamed.PrivateMessageClickListener;
import unnamed.NotifyListCallback;
import unnamed.NotifyStatusCallback;
import unnamed.NotifyActionCallback;
import unnamed.NotifyAdapter;
import unnamed.PrivateMessageAdapter;

public class MessageActivity extends BaseActivity implements Handler.Callback {

	/**
	 * Codes 1 and 2 are private; the others are public so that callback classes can send them.
	 */
	public static final int MSG_ERROR_TOAST = 0;

	private static final int MSG_PRIVATE_REFRESH = 1;

	private static final int MSG_NOTIFY_REFRESH = 2;

	public static final int MSG_NOTIFY_TOAST = 3;

	public static final int MSG_NOTIFY_REFRESH_AGAIN = 4;

	public static final int MSG_ACCEPT_TOAST = 5;

	public static final int MSG_REFUSE_REFRESH = 6;

	public static final int MSG_REFUSE_TOAST = 7;

	public static final int MSG_RELOAD_PRIVATE = 8;

	private ListView messageListView;

	private PrivateMessageAdapter privateMessageAdapter;

	private NotifyAdapter notifyAdapter;

	private List<PrivateMessage> privateMessages;

	private List<Notify> notifies;

	private PrivateMessageDao privateMessageDao;

	private UserDao userDao;

	private NotifyDao notifyDao;

	private NotifyTribeDao notifyTribeDao;

	private NotifyActDao notifyActDao;

	private TextView emptyView;

	/**
	 * A value of 0 selects private messages and 1 selects notifications; it is also set from
	 * outside through setMessageType.
	 */
	private int currentTab = 0;

	/**
	 * Static accessors for the listener, adapter and callback classes in the unnamed package,
	 * which cannot see private members.
	 */
	public static UserDao getUserDao(MessageActivity activity) {
		return activity.userDao;
	}

	public static PrivateMessageDao getPrivateMessageDao(MessageActivity activity) {
		return activity.privateMessageDao;
	}

	public static NotifyDao getNotifyDao(MessageActivity activity) {
		return activity.notifyDao;
	}

	public static NotifyTribeDao getNotifyTribeDao(MessageActivity activity) {
		return activity.notifyTribeDao;
	}

	public static NotifyActDao getNotifyActDao(MessageActivity activity) {
		return activity.notifyActDao;
	}

	public static List<PrivateMessage> getPrivateMessages(MessageActivity activity) {
		return activity.privateMessages;
	}

	public static ListView getListView(MessageActivity activity) {
		return activity.messageListView;
	}

	public static TextView getEmptyTextView(MessageActivity activity) {
		return activity.emptyView;
	}

	public static PrivateMessageAdapter getPrivateMessageAdapter(MessageActivity activity) {
		return activity.privateMessageAdapter;
	}

	public static NotifyAdapter getNotifyAdapter(MessageActivity activity) {
		return activity.notifyAdapter;
	}

	public static int getMessageType(MessageActivity activity) {
		return activity.currentTab;
	}

	public static void setMessageType(MessageActivity activity, int type) {
		activity.currentTab = type;
	}

	public static void onMessageTypeChanged(MessageActivity activity, int type) {
		activity.switchTabTo(type);
	}

	public static void refreshNotifyList(MessageActivity activity) {
		activity.loadNotifies();
	}

	public static void agreeInvite(MessageActivity activity, Notify notify) {
		activity.acceptNotify(notify);
	}

	public static void rejectInvite(MessageActivity activity, Notify notify) {
		activity.refuseNotify(notify);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_message);
		initDaos();
		// An intent with the new extra first asks the server for unread private messages created
		// after the newest stored one, or after 0 when none is stored.
		if (getIntent().hasExtra("new")) {

			List<PrivateMessage> msgInDB = privateMessageDao.queryBuilder()
					.orderDesc(PrivateMessageDao.Properties.CreateDate)
					.limit(1).list();
			String latestTime;
			if (null != msgInDB && msgInDB.size() != 0) {
				latestTime = msgInDB.get(0).getCreateDate() + "";
			} else {
				latestTime = "0";
			}
			HttpUtils.post(UrlUtils.Message.allUnReadMessage,
					new PrivateMessageCallback(this), new BasicNameValuePair(
							"userId", CUR_USER.getUid() + ""),
					new BasicNameValuePair("token", CUR_USER.getToken()),
					new BasicNameValuePair("latestCreateDate", latestTime));
		}

		messageListView = (ListView) findViewById(R.id.my_list);
		emptyView = (TextView) findViewById(R.id.empty);
		// The empty view appears automatically whenever the attached adapter has no rows.
		messageListView.setEmptyView(emptyView);

		privateMessages = new ArrayList<PrivateMessage>();
		notifies = new ArrayList<Notify>();
		// Both adapters are created now, but only the private-message one is attached; switchTabTo
		// swaps them later.
		privateMessageAdapter = new PrivateMessageAdapter(this,
				privateMessages, null);
		notifyAdapter = new NotifyAdapter(this, notifies, null);
		messageListView.setAdapter(privateMessageAdapter);

		RadioGroup messageSwitcher = (RadioGroup) findViewById(R.id.radio_group_message);
		messageSwitcher
				.setOnCheckedChangeListener(new MessageTypeCheckListener(this));
		messageListView
				.setOnItemClickListener(new PrivateMessageClickListener(this));
		// fetchNotifies runs last and uses the newest stored notification's create date as its
		// cursor.
		loadPrivateMessages();
		loadNotifies();
		fetchNotifies();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.message_activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.create_private_message:
			startActivity(new Intent(this, ChoiceContactActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initDaos() {
		privateMessageDao = MyApplication.getDaoSession(this)
				.getPrivateMessageDao();
		userDao = MyApplication.getDaoSession(this).getUserDao();
		notifyDao = MyApplication.getDaoSession(this).getNotifyDao();
		notifyTribeDao = MyApplication.getDaoSession(this).getNotifyTribeDao();
		notifyActDao = MyApplication.getDaoSession(this).getNotifyActDao();
	}

	private void loadPrivateMessages() {

		// The list is cleared first, so repeated reloads from MSG_RELOAD_PRIVATE replace its
		// contents instead of appending to them.
		privateMessages.clear();
		// The raw query yields one _id per uid, ordered by create_date, and each id becomes one
		// conversation entry loaded in full through the DAO.
		Cursor cursor = MyApplication
				.getDaoSession(this)
				.getDatabase()
				.rawQuery(
						"SELECT _id FROM private_message GROUP BY uid ORDER BY create_date",
						null);
		if (cursor.moveToFirst()) {
			do {
				long id = cursor.getLong(0);

				privateMessages.add(privateMessageDao.load(id));
			} while (cursor.moveToNext());
		}
		cursor.close();
		LogUtils.d(privateMessages.toString());

		PrivateMessageAdapter.updateMessages(privateMessageAdapter,
				privateMessages);
	}

	private void loadNotifies() {
		// The field is replaced by a new list rather than filled in place, so the adapter sees it
		// only when MSG_NOTIFY_REFRESH is handled and updateNotifies passes the new list along.
		notifies = notifyDao.queryBuilder()
				.orderDesc(NotifyDao.Properties.CreateDate).list();

		// UIHandler delivers this message to this activity's handleMessage, so the adapter refresh
		// runs there rather than inline.
		UIHandler.sendEmptyMessage(MSG_NOTIFY_REFRESH, this);

		if (notifies != null && notifies.size() > 0) {

			for (Notify notify : notifies) {

				NotifyTribe notifyTribe = notify.getTribe();

				// Notifications without a tribe are skipped; for each tribe, the boxed numeric
				// fields are unboxed with intValue and stored with TribeManager.cacheTribe.
				if (notifyTribe != null) {
					TribeManager.cacheTribe(notifyTribe.getTid(),
							notifyTribe.getName(),
							notifyTribe.getIsJoin().intValue(),
							notifyTribe.getIntroduce(),
							notifyTribe.getMemberCount().intValue(),
							notifyTribe.getIsPrivate().intValue(),
							notifyTribe.getIsOwner().intValue(),
							notifyTribe.getPostCount().intValue(),
							notifyTribe.getUpdateDate());
				}
			}
		}
	}

	private void fetchNotifies() {
		List<Notify> notifiesInDB = notifyDao.queryBuilder()
				.orderDesc(NotifyDao.Properties.CreateDate).limit(1).list();
		// When no notification is stored, the request carries a latestCreateDate of 0.
		Long latestUpdateDate = 0L;
		if (notifiesInDB.size() != 0) {
			latestUpdateDate = notifiesInDB.get(0).getCreateDate();
		}
		LogUtils.d("latestUpdateDate : " + latestUpdateDate);
		HttpUtils.post(UrlUtils.Notify.allUnRead,
				new NotifyListCallback(this), new BasicNameValuePair("userId",
						CUR_USER.getUid() + ""), new BasicNameValuePair(
						"token", CUR_USER.getToken()), new BasicNameValuePair(
						"latestCreateDate", latestUpdateDate + ""));
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		case MSG_ERROR_TOAST:
			ToastUtil.showToast(this, getString(R.string.net_err));
			break;
		case MSG_PRIVATE_REFRESH:
			// The adapter is attached only while its tab is showing, but its data is updated
			// either way, so a later tab switch shows current rows.
			if (currentTab == 0)
				messageListView.setAdapter(privateMessageAdapter);
			PrivateMessageAdapter.updateMessages(privateMessageAdapter,
					privateMessages);
			break;
		case MSG_NOTIFY_REFRESH:
			// The same rule applies to the notification adapter on tab 1.
			if (currentTab == 1)
				messageListView.setAdapter(notifyAdapter);
			NotifyAdapter.updateNotifies(notifyAdapter, notifies);
			break;
		case MSG_NOTIFY_TOAST:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		case MSG_NOTIFY_REFRESH_AGAIN:
			NotifyAdapter.updateNotifies(notifyAdapter, notifies);
			break;
		case MSG_ACCEPT_TOAST:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		case MSG_REFUSE_REFRESH:
			NotifyAdapter.updateNotifies(notifyAdapter, notifies);
			break;
		case MSG_REFUSE_TOAST:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		// Rebuilds the conversation list from the database through loadPrivateMessages.
		case MSG_RELOAD_PRIVATE:
			loadPrivateMessages();
			break;
		}
		// Returning false also lets the Handler's own handleMessage run.
		return false;
	}

	/**
	 * Attaches the adapter for tab 0 or 1, creating it when null and otherwise pushing the current
	 * list into it; any other value changes nothing.
	 */
	private void switchTabTo(int tab) {
		if (tab == 0) {
			if (privateMessageAdapter != null) {
				messageListView.setAdapter(privateMessageAdapter);
				PrivateMessageAdapter.updateMessages(privateMessageAdapter,
						privateMessages);
			} else {
				privateMessageAdapter = new PrivateMessageAdapter(this,
						privateMessages, null);
				messageListView.setAdapter(privateMessageAdapter);
			}
		} else if (tab == 1) {
			if (notifyAdapter != null) {
				messageListView.setAdapter(notifyAdapter);
				NotifyAdapter.updateNotifies(notifyAdapter, notifies);
			} else {
				notifyAdapter = new NotifyAdapter(this, notifies, null);
				messageListView.setAdapter(notifyAdapter);
			}
		}
	}

	/**
	 * Accept and refuse post the same user id, token and notification id; they differ only in the
	 * endpoint and in the callback that receives the notification and the reply.
	 */
	private void acceptNotify(Notify notify) {
		HttpUtils.post(UrlUtils.Notify.accept, new NotifyStatusCallback(this,
				notify), new BasicNameValuePair("userId", CUR_USER.getUid()
				+ ""), new BasicNameValuePair("token", CUR_USER.getToken()),
				new BasicNameValuePair("notifyId", notify.getId() + ""));
	}

	private void refuseNotify(Notify notify) {
		HttpUtils.post(UrlUtils.Notify.refuse,
				new NotifyActionCallback(this, notify), new BasicNameValuePair(
						"userId", CUR_USER.getUid() + ""),
				new BasicNameValuePair("token", CUR_USER.getToken()),
				new BasicNameValuePair("notifyId", notify.getId() + ""));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking and session timing start here and end under the same name in onPause.
		MobclickAgent.onPageStart(getLocalClassName()); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLocalClassName());
		MobclickAgent.onPause(this);
	}

}
