/*
 * Lists the signed-in user's fans for one activity page by page and sends invitations to the ones
 * chosen. onCreate reads the activity from the intent, binds an empty member list to the adapter
 * and requests page 1. The scroll listener, item-click listener and request callbacks live in
 * other classes and reach the private paging state (members, selectedMembers, page, totalPages,
 * loaded, searching) only through the static accessors. A search swaps in a fresh list and
 * restarts paging at page 1 with a keyword. handleMessage turns each MSG_ code into an adapter
 * refresh, a page rollback, a toast or closing the screen.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.InviteActivitiesMemberAdapter;
import unnamed.InviteActivitiesMemberItemClickListener;
import unnamed.InviteActivitiesMemberRefreshCallback;
import unnamed.InviteActivitiesMemberRequestCallback;
import unnamed.InviteActivitiesMemberScrollListener;
import unnamed.InviteMessageRequestCallback;

public class InviteActivitiesMemberActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Codes handleMessage switches on through msg.what; handleMessage also handles -1, which has
     * no constant here.
     */
    public static final int MSG_NETWORK_ERROR = 0;
    public static final int MSG_LOAD_SUCCESS = 1;
    public static final int MSG_NO_RESULT = 2;
    public static final int MSG_SERVER_ERROR = 3;
    public static final int MSG_SHOW_MESSAGE = 4;
    public static final int MSG_INVITE_SUCCESS = 5;

    private View headerView;
    private LinearLayout contactsLayout, weiboLayout, weixinLayout;
    private ListView listView;

    private EditText searchInput;
    private InviteActivitiesMemberAdapter adapter;
    /**
     * Members marked for invitation, joined into the inviteIds parameter by inviteSelected; this
     * class only reads it, and other code reaches it through getSelectedMembers.
     */
    private List<Member> selectedMembers;
    private UserDao userDao;
    /**
     * Rows currently given to the adapter; a search replaces it with a new empty list so earlier
     * results are dropped rather than mixed with search hits.
     */
    private List<Member> members;
    private MaterialDialog loadingDialog;
    private Activities activities;
    /**
     * loaded is set true whenever a load or search outcome is handled; searching turns on with the
     * first search and picks the empty-result text.
     */
    private boolean loaded, searching;
    /**
     * page is the 1-based page sent with the next request; totalPages stays 1 until setTotalPages
     * stores another value.
     */
    private int page = 1, totalPages = 1;
    private ImageView searchButton;
    private String keyword;
    private RelativeLayout emptyLayout;
    private TextView emptyView;

    // Accessors used by the list listeners and request callbacks
    public static int setTotalPages(InviteActivitiesMemberActivity activity, int totalPages) {
        activity.totalPages = totalPages;
        return totalPages;
    }

    public static List<Member> getMembers(InviteActivitiesMemberActivity activity) {
        return activity.members;
    }

    public static List<Member> setMembers(InviteActivitiesMemberActivity activity, List<Member> members) {
        activity.members = members;
        return members;
    }

    public static boolean setLoaded(InviteActivitiesMemberActivity activity, boolean loaded) {
        activity.loaded = loaded;
        return loaded;
    }

    public static int setPage(InviteActivitiesMemberActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static ListView getListView(InviteActivitiesMemberActivity activity) {
        return activity.listView;
    }

    public static int getPage(InviteActivitiesMemberActivity activity) {
        return activity.page;
    }

    public static int getTotalPages(InviteActivitiesMemberActivity activity) {
        return activity.totalPages;
    }

    public static boolean isLoaded(InviteActivitiesMemberActivity activity) {
        return activity.loaded;
    }

    /**
     * Post-increment, so the old page is returned: with page 2 the call returns 2 and leaves page
     * at 3.
     */
    public static int incrementPage(InviteActivitiesMemberActivity activity) {
        return activity.page++;
    }

    public static boolean isSearching(InviteActivitiesMemberActivity activity) {
        return activity.searching;
    }

    /**
     * The request methods read page and keyword as they are at call time, so callers must set
     * those fields first.
     */
    public static void loadFans(InviteActivitiesMemberActivity activity) {
        activity.loadFans();
    }

    public static void searchFans(InviteActivitiesMemberActivity activity) {
        activity.searchFans();
    }

    public static UserDao getUserDao(InviteActivitiesMemberActivity activity) {
        return activity.userDao;
    }

    public static List<Member> getSelectedMembers(InviteActivitiesMemberActivity activity) {
        return activity.selectedMembers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        loadingDialog = DialogUtil.getLoadingDialog(InviteActivitiesMemberActivity.this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The activity must come in as the serializable extra activities; every request reads its
        // id, so without it the first loadFans call throws a NullPointerException.
        activities = (Activities) getIntent().getSerializableExtra("activities");
        userDao = MyApplication.getDaoSession(this).getUserDao();

        // initViews assigns listView, so it has to run before the adapter is attached.
        initViews();
        selectedMembers = new ArrayList<Member>();
        members = new ArrayList<Member>();
        adapter = new InviteActivitiesMemberAdapter(this, members);
        listView.setAdapter(adapter);

        // The dialog stays up until handleMessage removes it when the first outcome arrives.
        loadingDialog.show();
        loadFans();

        // Both listeners get this activity so they can use the static accessors above.
        listView.setOnItemClickListener(new InviteActivitiesMemberItemClickListener(this));
        listView.setOnScrollListener(new InviteActivitiesMemberScrollListener(this));
    }

    private void initViews() {
        // The header with the three invite-source rows becomes list position 0, so the positions
        // the item-click listener receives count the header first.
        headerView = getLayoutInflater().inflate(R.layout.activity_vip_header_view, null);
        contactsLayout = (LinearLayout) headerView.findViewById(R.id.activity_vip_contacts_layout);
        weiboLayout = (LinearLayout) headerView.findViewById(R.id.activity_vip_weibo_layout);
        weixinLayout = (LinearLayout) headerView.findViewById(R.id.activity_vip_weixin_layout);
        searchInput = (EditText) findViewById(R.id.view_search_header_input);
        searchButton = (ImageView) findViewById(R.id.view_search_header_search);
        listView = (ListView) findViewById(R.id.activity_vip_listview);
        emptyLayout = (RelativeLayout) findViewById(R.id.view_search_header_layout);
        emptyView = (TextView) findViewById(R.id.view_search_header_empty);

        contactsLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        headerView.setClickable(false);
        listView.addHeaderView(headerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action_settings item sends the invitations; super still runs for every item.
            case R.id.action_settings:
                inviteSelected();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts user id, token, activity id and the current page to getFansNotJoinAct, with
     * InviteActivitiesMemberRequestCallback receiving the response.
     */
    private void loadFans() {
        HttpUtils.post(UrlUtils.User.getFansNotJoinAct,
                new InviteActivitiesMemberRequestCallback(InviteActivitiesMemberActivity.this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("actId", activities.getId() + ""),
                new BasicNameValuePair("page", page + ""));
    }

    /**
     * Same parameters as loadFans plus keyWords, sent to a different endpoint with its own
     * callback; the search button resets page to 1 before calling this.
     */
    private void searchFans() {
        HttpUtils.post(UrlUtils.Activities.moreFansUser,
                new InviteActivitiesMemberRefreshCallback(InviteActivitiesMemberActivity.this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("actId", activities.getId() + ""),
                new BasicNameValuePair("page", page + ""),
                new BasicNameValuePair("keyWords", keyword));
    }

    private void inviteSelected() {
        // With nothing selected only a toast is shown and no request is made.
        if (selectedMembers == null || selectedMembers.size() == 0) {
            ToastUtil.showToast(this, "请选择你要邀请的好友");
        } else {
            StringBuffer buffer = new StringBuffer();
            for (Member member : selectedMembers) {
                buffer.append(member.getUserId() + ",");
            }
            // Every id is followed by a comma, so the last character is cut: ids 12 and 34 build
            // "12,34," and send "12,34".
            String inviteIds = buffer.substring(0, buffer.length() - 1);
            LogUtils.d(inviteIds);
            // The dialog is removed in handleMessage; MSG_INVITE_SUCCESS then closes the screen.
            loadingDialog.show();
            HttpUtils.post(UrlUtils.Activities.inviteJoin,
                    new InviteMessageRequestCallback(InviteActivitiesMemberActivity.this),
                    new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                    new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                    new BasicNameValuePair("actId", activities.getId() + ""),
                    new BasicNameValuePair("inviteIds", inviteIds));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The three header rows only show a toast naming the source.
            case R.id.activity_vip_contacts_layout:
                ToastUtil.showToast(this, "通讯录联系人");
                break;

            case R.id.activity_vip_weibo_layout:
                ToastUtil.showToast(this, "新浪微博好友");
                break;

            case R.id.activity_vip_weixin_layout:
                ToastUtil.showToast(this, "微信好友");
                break;

            case R.id.view_search_header_search :
                // Only a completely empty field is rejected; text made of spaces is sent as the
                // keyword.
                keyword = searchInput.getText().toString();
                if (keyword.equals("")) {
                    ToastUtil.showToast(this, "请输入用户名搜索");
                } else {
                    // The adapter gets the new empty list right away so old rows disappear before
                    // the search response arrives.
                    members = new ArrayList<Member>();
                    InviteActivitiesMemberAdapter.setMemberList(adapter, members);
                    searching = true;
                    page = 1;
                    loadingDialog.show();
                    searchFans();
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.removeLoadingDialog(loadingDialog);
        listView.setEmptyView(emptyView);
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                loaded = true;
                // Rebinds the adapter to members, because setMembers may have replaced the list
                // since the last bind.
                InviteActivitiesMemberAdapter.setMemberList(adapter, members);
                break;
            case MSG_INVITE_SUCCESS:
                ToastUtil.showToast(InviteActivitiesMemberActivity.this, "邀请成功");
                finish();
                break;
            case MSG_NETWORK_ERROR:
                loaded = true;
                // A failed request moves page back by one but not below 1: page 3 becomes 2, page
                // 1 stays 1.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToast(this, R.string.server_error);
                break;
            case MSG_NO_RESULT:
                loaded = true;
                if (page > 1) {
                    page--;
                }
                // The empty text depends on whether a search has started; for the plain list the
                // emptyLayout container is hidden as well.
                if (!searching) {
                    emptyView.setText("没有可邀请的好友");
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyView.setText("没有搜索到结果");
                }
                break;
            case MSG_SERVER_ERROR:
                loaded = true;
                if (page > 1) {
                    page--;
                }
                // msg.obj must be a String or null here and in MSG_SHOW_MESSAGE, or the cast
                // throws.
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case MSG_SHOW_MESSAGE :
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case -1:
                ToastUtil.showToast(this, R.string.server_error);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session tracking for the analytics library, paired with the calls in onPause.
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
