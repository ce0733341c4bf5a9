/*
 * Shows the signed-in user's fans who can be invited to a tribe, loads them in pages and posts the
 * chosen user ids as a tribe invitation. The tribe comes from the intent when the tribe extra is
 * present and otherwise from ConstantUtils.CUR_TRIBE. Outside listener and callback classes read
 * and write the paging fields and the member lists through the static accessors. A keyword search
 * resets the list and page. handleMessage maps each MSG_ code to a list refresh, a page rollback,
 * a toast or finishing the screen.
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
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Tribe;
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

import unnamed.InviteMemberAdapter;
import unnamed.InviteTribeMemberItemClickListener;
import unnamed.InviteTribeMemberLoadCallback;
import unnamed.InviteTribeMemberReloadCallback;
import unnamed.InviteTribeMemberResultCallback;
import unnamed.InviteTribeMemberScrollListener;

public class InviteTribeMemberActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Values compared with msg.what in handleMessage, which also accepts -1 without a named
     * constant.
     */
    public static final int MSG_NETWORK_ERROR = 0;
    public static final int MSG_LOAD_SUCCESS = 1;
    public static final int MSG_NO_RESULT = 2;
    public static final int MSG_SERVER_ERROR = 3;
    public static final int MSG_SHOW_MESSAGE = 4;
    public static final int MSG_INVITE_SUCCESS = 5;

    private View headerView;

    private EditText searchInput;
    private InviteMemberAdapter adapter;
    /**
     * Members picked for invitation; this class only reads the list when building inviteIds, while
     * getInviteMembers hands it to other code.
     */
    private List<Member> selectedMembers;
    private UserDao userDao;
    /**
     * List bound to the adapter; a new search replaces it with a fresh empty list.
     */
    private List<Member> members;
    private MaterialDialog loadingDialog;
    private Tribe tribe;
    /**
     * loaded becomes true after each handled load or search outcome; searching turns on at the
     * first search and controls which empty-result text appears.
     */
    private boolean loaded, searching;
    /**
     * page is the 1-based page number posted with each list request; totalPages holds 1 until
     * setPageCount changes it.
     */
    private int page = 1, totalPages = 1;
    private ImageView searchButton;
    private String keyword;
    private RelativeLayout emptyLayout;
    private TextView emptyView;
    private LinearLayout contactsLayout, weiboLayout, weixinLayout;
    private ListView listView;

    // Accessors used by the list listeners and request callbacks
    public static int setPageCount(InviteTribeMemberActivity activity, int totalPages) {
        activity.totalPages = totalPages;
        return totalPages;
    }

    public static List<Member> getMemberList(InviteTribeMemberActivity activity) {
        return activity.members;
    }

    public static List<Member> setMemberList(InviteTribeMemberActivity activity, List<Member> members) {
        activity.members = members;
        return members;
    }

    public static boolean setLoaded(InviteTribeMemberActivity activity, boolean loaded) {
        activity.loaded = loaded;
        return loaded;
    }

    public static int setCurrentPage(InviteTribeMemberActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static ListView getListView(InviteTribeMemberActivity activity) {
        return activity.listView;
    }

    public static int getCurrentPage(InviteTribeMemberActivity activity) {
        return activity.page;
    }

    public static int getTotalPages(InviteTribeMemberActivity activity) {
        return activity.totalPages;
    }

    public static boolean isLoaded(InviteTribeMemberActivity activity) {
        return activity.loaded;
    }

    /**
     * Returns the page before incrementing it: called with page 4, it returns 4 and page becomes
     * 5.
     */
    public static int incrementPage(InviteTribeMemberActivity activity) {
        return activity.page++;
    }

    public static boolean isSearching(InviteTribeMemberActivity activity) {
        return activity.searching;
    }

    /**
     * These read page, keyword and tribe as they stand, so the caller prepares those fields before
     * calling.
     */
    public static void loadFans(InviteTribeMemberActivity activity) {
        activity.loadFans();
    }

    public static void searchFans(InviteTribeMemberActivity activity) {
        activity.searchFans();
    }

    public static UserDao getUserDao(InviteTribeMemberActivity activity) {
        return activity.userDao;
    }

    public static List<Member> getInviteMembers(InviteTribeMemberActivity activity) {
        return activity.selectedMembers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        loadingDialog = DialogUtil.getLoadingDialog(InviteTribeMemberActivity.this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The tribe extra takes priority; without it the global current tribe is used, and every
        // request reads its tid.
        if (getIntent().hasExtra("tribe")) {
            tribe = (Tribe) getIntent().getSerializableExtra("tribe");
        } else {
            tribe = ConstantUtils.CUR_TRIBE;
        }
        userDao = MyApplication.getDaoSession(this).getUserDao();

        initViews();
        selectedMembers = new ArrayList<Member>();
        members = new ArrayList<Member>();
        // The third constructor argument is passed as null.
        adapter = new InviteMemberAdapter(this, members, null);
        listView.setAdapter(adapter);

        // The loading dialog is dismissed when handleMessage receives the first outcome.
        loadingDialog.show();
        loadFans();

        // Both listeners hold this activity and work through the static accessors.
        listView.setOnItemClickListener(new InviteTribeMemberItemClickListener(this));
        listView.setOnScrollListener(new InviteTribeMemberScrollListener(this));
    }

    private void initViews() {
        // The inflated header is added at list position 0, so the item-click positions include it.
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
            // action_settings triggers the invitation; other items fall through to super only.
            case R.id.action_settings:
                inviteSelected();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadFans() {
        // Requests one page from getFansNotInTribe with the user's uid and token, the tribe id and
        // page; InviteTribeMemberLoadCallback takes the reply.
        HttpUtils.post(UrlUtils.User.getFansNotInTribe,
                new InviteTribeMemberLoadCallback(InviteTribeMemberActivity.this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("tribeId", tribe.getTid() + ""),
                new BasicNameValuePair("page", page + ""));
    }

    private void searchFans() {
        // Like loadFans but with the keyWords parameter, the Tribe.moreFansUser endpoint and
        // InviteTribeMemberReloadCallback.
        HttpUtils.post(UrlUtils.Tribe.moreFansUser,
                new InviteTribeMemberReloadCallback(InviteTribeMemberActivity.this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("tribeId", tribe.getTid() + ""),
                new BasicNameValuePair("page", page + ""),
                new BasicNameValuePair("keyWords", keyword));
    }

    private void inviteSelected() {
        // An empty selection only shows a toast; nothing is posted.
        if (selectedMembers == null || selectedMembers.size() == 0) {
            ToastUtil.showToast(this, "请选择你要邀请的好友");
        } else {
            StringBuffer buffer = new StringBuffer();
            for (Member member : selectedMembers) {
                buffer.append(member.getUserId() + ",");
            }
            // Drops the trailing comma left by the loop: ids 5, 8 and 13 give "5,8,13," and then
            // "5,8,13".
            String inviteIds = buffer.substring(0, buffer.length() - 1);
            LogUtils.d(inviteIds);
            // handleMessage removes the dialog; on MSG_INVITE_SUCCESS it also finishes the screen.
            loadingDialog.show();
            HttpUtils.post(UrlUtils.Tribe.inviteJoin,
                    new InviteTribeMemberResultCallback(InviteTribeMemberActivity.this),
                    new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                    new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                    new BasicNameValuePair("tribeId", tribe.getTid() + ""),
                    new BasicNameValuePair("inviteIds", inviteIds));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The contacts, Weibo and WeChat rows only show a toast.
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
                keyword = searchInput.getText().toString();
                // Only an empty string is refused, so whitespace-only input is searched as is.
                if (keyword.equals("")) {
                    ToastUtil.showToast(this, "请输入用户名搜索");
                } else {
                    // A fresh empty list goes to the adapter first so stale rows vanish, and
                    // paging starts again at page 1.
                    members = new ArrayList<Member>();
                    InviteMemberAdapter.setMemberList(adapter, members);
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
        // The dialog is removed and the empty view set for every message, whatever its code.
        DialogUtil.removeLoadingDialog(loadingDialog);
        listView.setEmptyView(emptyView);
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                loaded = true;
                // members may have been replaced through setMemberList, so the adapter is pointed
                // at the current list.
                InviteMemberAdapter.setMemberList(adapter, members);
                break;
            case MSG_INVITE_SUCCESS:
                ToastUtil.showToast(InviteTribeMemberActivity.this, "邀请成功");
                finish();
                break;
            case MSG_NETWORK_ERROR:
                loaded = true;
                // On failure page drops by one with a floor of 1, e.g. 2 becomes 1 and 1 stays 1.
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
                // The plain list and a search get different empty texts, and for the plain list
                // emptyLayout is hidden too.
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
                // The cast expects a String or null in msg.obj, as does MSG_SHOW_MESSAGE.
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case MSG_SHOW_MESSAGE :
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case -1:
                ToastUtil.showToast(this, R.string.server_error);
                break;
        }
        // false means the Handler still runs its own handleMessage afterwards.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page and session tracking, matched by onPause.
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
