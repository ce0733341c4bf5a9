/*
 * Shows a tribe's members in one list that switches between joined members and pending applicants,
 * and only the tribe owner sees the tab for applicants. onCreate picks the tribe from the "tribe"
 * intent extra or from ConstantUtils.CUR_TRIBE. initViews then wires the list, footer, tabs and
 * two adapters and sends the first page requests. Results arrive as Message codes in
 * handleMessage, which refreshes the adapters, toggles the empty text and sets the per-list loaded
 * flags. The public static accessors let outside callback and listener classes read and write the
 * page counters, member lists and flags that paging depends on. Approving or refusing an applicant
 * posts a request, and a later message updates that member's status in place.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.TribeService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.MemberAcceptCallBack;
import unnamed.TribeMemberItemClickListener;
import unnamed.MemberRejectCallBack;
import unnamed.TribeMemberAdapter;
import unnamed.TribeMemberListCallBack;
import unnamed.TribeMemberPageCallBack;
import unnamed.TribeMemberPreScrollListener;
import unnamed.TribeMemberScrollListener;

/**
 * Acts as its own Handler.Callback for request results, as the click listener for the invite
 * button and as the checked-change listener for both tabs.
 */
public class TribeMemberActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private RadioGroup tabGroup;
    //待审核成员的tab
    private RadioButton applyTab;
    //已加入的成员tab
    private RadioButton joinedTab;
    private TextView emptyView;
    private ListView listView;
    private FloatingActionButton inviteButton;

    /**
     * Message codes switched on in handleMessage; all values are distinct. The load codes are
     * private, while the allow and refuse codes are public so classes outside this one can use
     * them.
     */
    private static final int MSG_JOINED_LOADED = 100;
    private static final int MSG_JOINED_FAILED = 200;
    private static final int MSG_JOINED_EMPTY = 300;
    private static final int MSG_APPLY_LOADED = 400;
    private static final int MSG_APPLY_FAILED = 500;
    private static final int MSG_APPLY_EMPTY = 600;
    public static final int MSG_ALLOW_DONE = 700;
    public static final int MSG_ALLOW_FAILED = 800;
    public static final int MSG_REFUSE_DONE = 900;
    public static final int MSG_REFUSE_FAILED = 1000;

    /**
     * Set to true once a joined-list reply arrives, whether it is data, empty, a failure or the -1
     * network error; outside classes read and write it through isJoinedLoadEnabled and
     * setJoinedLoadEnabled.
     */
    private boolean joinedLoaded;
    private boolean applyLoaded;
    /**
     * Read only when the joined tab becomes checked, to decide whether the edit item shows; it is
     * written from outside through setHasMembers.
     */
    private boolean menuEnabled;

    private MaterialDialog loadingDialog;

    /**
     * On each refresh, handleMessage passes the current list back to its adapter, so a list
     * swapped in through setMembers or setOtherMembers still reaches the screen.
     */
    private List<Member> applyMembers;
    private List<Member> joinedMembers;
    private UserDao userDao;
    private TribeService tribeService;
    private Tribe tribe;
    private FriendsAdapter joinedAdapter;
    private TribeMemberAdapter applyAdapter;

    /**
     * Static but not final; getJoinedType and getApplyType return these values, so outside code
     * can compare them with getCurrentType.
     */
    private static int MODE_JOINED = 0;
    private static int MODE_APPLY = 1;
    private int listMode = MODE_JOINED;
    /**
     * Pages are 1-based and are sent as the "page" parameter of the next request; the total page
     * counts are written from outside through setPageCount and setOtherPageCount.
     */
    private int joinedPage = 1;
    private int applyPage = 1;
    private int joinedTotalPages;
    private int applyTotalPages;

    /**
     * Reached from outside through getLoadingView; every handleMessage call hides it first.
     */
    private View footerView;
    private MenuItem editMenuItem;

    // 供回调和监听类访问页面状态
    public static int getJoinedType() {
        return MODE_JOINED;
    }

    public static int setPageCount(TribeMemberActivity activity, int pages) {
        activity.joinedTotalPages = pages;
        return pages;
    }

    public static ListView getListView(TribeMemberActivity activity) {
        return activity.listView;
    }

    public static List setMembers(TribeMemberActivity activity, List members) {
        activity.joinedMembers = members;
        return members;
    }

    public static void acceptMember(TribeMemberActivity activity, Member member) {
        activity.allowJoin(member);
    }

    public static boolean setJoinedLoadEnabled(TribeMemberActivity activity, boolean loaded) {
        activity.joinedLoaded = loaded;
        return loaded;
    }

    public static int getApplyType() {
        return MODE_APPLY;
    }

    public static int getCurrentType(TribeMemberActivity activity) {
        return activity.listMode;
    }

    public static int setCurrentPage(TribeMemberActivity activity, int page) {
        activity.joinedPage = page;
        return page;
    }

    public static List setOtherMembers(TribeMemberActivity activity, List members) {
        activity.applyMembers = members;
        return members;
    }

    public static void rejectMember(TribeMemberActivity activity, Member member) {
        activity.refuseJoin(member);
    }

    public static boolean setApplyLoadEnabled(TribeMemberActivity activity, boolean loaded) {
        activity.applyLoaded = loaded;
        return loaded;
    }

    public static int getCurrentPage(TribeMemberActivity activity) {
        return activity.joinedPage;
    }

    public static int setOtherPageCount(TribeMemberActivity activity, int pages) {
        activity.applyTotalPages = pages;
        return pages;
    }

    public static boolean setHasMembers(TribeMemberActivity activity, boolean enabled) {
        activity.menuEnabled = enabled;
        return enabled;
    }

    public static int getJoinedPageCount(TribeMemberActivity activity) {
        return activity.joinedTotalPages;
    }

    public static int setOtherCurrentPage(TribeMemberActivity activity, int page) {
        activity.applyPage = page;
        return page;
    }

    public static boolean isJoinedLoadEnabled(TribeMemberActivity activity) {
        return activity.joinedLoaded;
    }

    public static View getLoadingView(TribeMemberActivity activity) {
        return activity.footerView;
    }

    /**
     * Post-increment: with joinedPage at 1, this returns 1 and leaves the field at 2, so the
     * caller gets the page just used rather than the next one.
     */
    public static int increaseJoinedPage(TribeMemberActivity activity) {
        return activity.joinedPage++;
    }

    public static int getOtherCurrentPage(TribeMemberActivity activity) {
        return activity.applyPage;
    }

    public static int getApplyPageCount(TribeMemberActivity activity) {
        return activity.applyTotalPages;
    }

    public static boolean isApplyLoadEnabled(TribeMemberActivity activity) {
        return activity.applyLoaded;
    }

    /**
     * Same as increaseJoinedPage: returns the old applyPage, then the field is one higher.
     */
    public static int increaseApplyPage(TribeMemberActivity activity) {
        return activity.applyPage++;
    }

    public static List getMembers(TribeMemberActivity activity) {
        return activity.joinedMembers;
    }

    public static List getOtherMembers(TribeMemberActivity activity) {
        return activity.applyMembers;
    }

    public static UserDao getUserDao(TribeMemberActivity activity) {
        return activity.userDao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_member_page);
        loadingDialog = DialogUtil.getLoadingDialog(this);

        userDao = MyApplication.getDaoSession(this).getUserDao();
        tribeService = new TribeService(this);
        // An explicit "tribe" extra wins; otherwise the code falls back to the tribe held in the
        // shared ConstantUtils.CUR_TRIBE, the same field onClick writes before opening the invite
        // screen.
        if (getIntent().hasExtra("tribe")) {
            tribe = (Tribe) getIntent().getSerializableExtra("tribe");
        } else {
            tribe = ConstantUtils.CUR_TRIBE;
        }
        initViews();
    }

    private void initViews() {
        inviteButton = (FloatingActionButton) findViewById(R.id.fab_tribe_member_page_invite);
        inviteButton.setOnClickListener(this);

        tabGroup = (RadioGroup) findViewById(R.id.tab_switch_btn);
        // Only the owner sees the tabs and gets the apply list loaded. A non-owner who has not
        // joined a private tribe gets the not-public notice and an early return, which leaves
        // listView, the adapters and the footer null and sends no request.
        if (tribe.getIsOwner() == 1) {
            tabGroup.setVisibility(View.VISIBLE);
        } else {
            tabGroup.setVisibility(View.GONE);
            if (tribe.getIsJoin() == 0 && tribe.getIsPrivate() == 1) {
                findViewById(R.id.not_public).setVisibility(View.VISIBLE);
                return;
            }
        }
        applyTab = (RadioButton) findViewById(R.id.tab_member_apply);
        joinedTab = (RadioButton) findViewById(R.id.tab_member_joined);
        emptyView = (TextView) findViewById(R.id.member_list_empty_info);
        listView = (ListView) findViewById(R.id.tribe_member_list);

        // The footer is added while the list has no adapter yet, which older ListView versions
        // require; it starts hidden and not clickable.
        footerView = this.getLayoutInflater().inflate(R.layout.listview_footer, null);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        footerView.setClickable(false);

        applyTab.setOnCheckedChangeListener(this);
        joinedTab.setOnCheckedChangeListener(this);

        //用于存储已加入和待审核成员
        joinedMembers = new ArrayList<>();
        applyMembers = new ArrayList<>();

        //已加入的adapter
        joinedAdapter = new FriendsAdapter(TribeMemberActivity.this, joinedMembers);
        joinedAdapter.setTribeCreateUserId(tribe.getCreateUserId());

        //申请加入列表的adapter
        applyAdapter = new TribeMemberAdapter(TribeMemberActivity.this, applyMembers, null);

        //邀请好友按钮滑动
        inviteButton.attachToListView(listView, new TribeMemberScrollListener(this), new TribeMemberPreScrollListener(this));
        listView.setOnItemClickListener(new TribeMemberItemClickListener(this));

        // One loading dialog covers both first requests, and the first reply that reaches
        // handleMessage removes it.
        loadingDialog.show();
        if (tribe.getIsOwner() == 1) {
            getJoinedData();
            getApplyData();
        } else {
            getJoinedData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        editMenuItem = menu.findItem(R.id.action_edit);
        editMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // The menu title itself holds the mode: "编辑" turns the shared static
                // FriendsAdapter.isEditStatus on and switches the title, "完成" turns it off. In
                // both cases the joined list is then redrawn in the new mode.
                if (editMenuItem.getTitle().equals("编辑")) {
                    FriendsAdapter.isEditStatus = true;
                    editMenuItem.setTitle("完成");
                } else if (editMenuItem.getTitle().equals("完成")) {
                    FriendsAdapter.isEditStatus = false;
                    editMenuItem.setTitle("编辑");
                }
                joinedAdapter.changeAdapter(joinedMembers);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取已加入数据
     */
    public void getJoinedData() {
        // The request reads joinedPage at call time, so paging code must set or advance it first;
        // it also needs ConstantUtils.CUR_USER to be non-null for the uid and token.
        HttpUtils.post(UrlUtils.Tribe.getTribeJoinUser, new TribeMemberListCallBack(this), new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid())
                , new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()), new BasicNameValuePair("tribeId", "" + tribe.getTid())
                , new BasicNameValuePair("page", "" + joinedPage));
    }

    /**
     * 获取申请加入数据
     */
    public void getApplyData() {
        // Same request shape as getJoinedData, but it uses applyPage and the examine endpoint, and
        // its reply goes to a different callback class.
        HttpUtils.post(UrlUtils.Tribe.getTribeExamineUser, new TribeMemberPageCallBack(this), new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid())
                , new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()), new BasicNameValuePair("tribeId", "" + tribe.getTid())
                , new BasicNameValuePair("page", "" + applyPage));
    }

    /**
     * 拒绝用户入群
     *
     * @param member 待审核用户
     */
    private void refuseJoin(Member member) {
        // Shows the loading dialog, which the next handleMessage call removes; the Member is
        // handed to the callback so the reply can update that same object.
        loadingDialog.show();
        HttpUtils.post(UrlUtils.Tribe.refuseUserJoin, new MemberAcceptCallBack(this, member), new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken())
                , new BasicNameValuePair("tribeId", "" + tribe.getTid()), new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid())
                , new BasicNameValuePair("refuseUserId", "" + member.getUserId()));
    }

    /**
     * 批准用户入群
     *
     * @param member 待批准用户
     */
    private void allowJoin(Member member) {
        loadingDialog.show();
        HttpUtils.post(UrlUtils.Tribe.allowUserJoin, new MemberRejectCallBack(this, member), new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken())
                , new BasicNameValuePair("tribeId", "" + tribe.getTid()), new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid())
                , new BasicNameValuePair("allowUserId", "" + member.getUserId()));
    }

    /**
     * 点击事件监听函数
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_tribe_member_page_invite:
                // No current user, or a uid of 0, counts as logged out, and the user is sent to
                // LoginActivity instead of the invite screen.
                if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid() != 0) {
                    ConstantUtils.CUR_TRIBE = tribe;
                    Intent intent = new Intent(this, InviteTribeMemberActivity.class);
                    this.startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This fires for both tabs on each switch, including the tab being unchecked, so it tests
        // which tab is now checked instead of using the arguments; both calls end in the same
        // state.
        if (joinedTab.isChecked()) {
            // The edit item comes back only if setHasMembers enabled it, while switching to the
            // apply tab always hides it.
            if (menuEnabled) {
                editMenuItem.setVisible(true);
            }
            listMode = MODE_JOINED;
            if (joinedAdapter != null) {
                listView.setAdapter(joinedAdapter);
            }

            if (joinedMembers != null && joinedMembers.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setText("该部落还没有已加入的成员");
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (applyTab.isChecked()) {
            editMenuItem.setVisible(false);
            listMode = MODE_APPLY;
            if (applyAdapter != null) {
                listView.setAdapter(applyAdapter);
            }

            if (applyMembers != null && applyMembers.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setText("没有申请加入的成员");
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, success or not, first removes the loading dialog and hides the paging
        // footer.
        DialogUtil.removeLoadingDialog(loadingDialog);
        footerView.setVisibility(View.GONE);
        switch (msg.what) {
            case MSG_JOINED_LOADED:
                emptyView.setVisibility(View.GONE);
                joinedAdapter.changeAdapter(joinedMembers);
                // The adapter is attached only for page 1 while the joined tab is shown. For later
                // pages, changeAdapter alone refreshes the list already on screen, because
                // setAdapter would reset the scroll position.
                if (listMode == MODE_JOINED && joinedPage == 1) {
                    listView.setAdapter(joinedAdapter);
                }
                // Only the owner gets the edit item after members load.
                if (tribe.getIsOwner() == 1)
                    editMenuItem.setVisible(true);
                joinedLoaded = true;
                break;
            case MSG_JOINED_EMPTY:
                if (listMode == MODE_JOINED) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText("该部落还没有已加入的成员");
                }
                editMenuItem.setVisible(false);
                joinedLoaded = true;
                break;
            case MSG_JOINED_FAILED:
                ToastUtil.showToast(this, (String) msg.obj);
                joinedLoaded = true;
                break;
            case MSG_APPLY_EMPTY:
                if (listMode == MODE_APPLY) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText("没有申请加入的成员");
                }
                applyLoaded = true;
                break;
            case MSG_APPLY_FAILED:
                ToastUtil.showToast(this, (String) msg.obj);
                applyLoaded = true;
                break;
            case MSG_APPLY_LOADED:
                // When the apply tab is hidden, the data is only handed to the adapter; it appears
                // once onCheckedChanged attaches applyAdapter.
                TribeMemberAdapter.updateMembers(applyAdapter, applyMembers);
                if (listMode == MODE_APPLY) {
                    emptyView.setVisibility(View.GONE);
                    listView.setAdapter(applyAdapter);
                }
                applyLoaded = true;
                break;
            case MSG_ALLOW_DONE:
                // msg.obj is the same Member passed to allowJoin. Setting its status to 2
                // therefore changes the entry inside applyMembers, and the redraw shows it; the
                // member is not removed from the list.
                Member allowedMember = (Member) msg.obj;
                allowedMember.setStatus(2);
                TribeMemberAdapter.updateMembers(applyAdapter, applyMembers);
                break;
            case MSG_ALLOW_FAILED:
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case MSG_REFUSE_DONE:
                Member refusedMember = (Member) msg.obj;
                // As in the allow case, the refused member stays in applyMembers with status 1 and
                // is only redrawn.
                refusedMember.setStatus(1);
                TribeMemberAdapter.updateMembers(applyAdapter, applyMembers);
                break;
            case MSG_REFUSE_FAILED:
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            // -1 does not say which list failed, so the loaded flag of whichever list is currently
            // shown is set.
            case -1:
                ToastUtil.showToast(this, R.string.network_error);
                if (listMode == MODE_JOINED) {
                    joinedLoaded = true;
                } else {
                    applyLoaded = true;
                }
                break;
            default:
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
        // The null checks cover the early return in initViews, where no adapters or lists exist.
        if (applyAdapter != null && applyMembers != null) {
            TribeMemberAdapter.updateMembers(applyAdapter, applyMembers);
        }
        if (joinedAdapter != null && joinedMembers != null) {
            joinedAdapter.changeAdapter(joinedMembers);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isEditStatus is static and outlives this activity, so it is reset here; otherwise the
        // next member list would open in edit mode.
        FriendsAdapter.isEditStatus = false;
    }
}
