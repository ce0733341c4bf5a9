/*
 * Shows the signed-in user's follow list and fans list in one ListView, and two radio buttons swap
 * which of two adapters that list uses. onCreateView builds the views, makes one adapter over each
 * list and posts the first page request for both lists. The refresh, scroll, click and request
 * callback objects are given this fragment and can reach its private state through the static
 * accessor methods. handleMessage reacts to Message codes by updating the tab titles, passing new
 * list data to the adapters and clearing the refresh and footer indicators. Page number, page
 * count, total and loaded flag are kept separately for each list.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.melnykov.fab.FloatingActionButton;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.FriendRefreshListener;
import unnamed.FriendScrollListener;
import unnamed.FriendPreScrollListener;
import unnamed.FriendItemClickListener;
import unnamed.FriendMemberLoadCallback;
import unnamed.FriendPageCallback;

/**
 * Serves as its own Handler.Callback, as the click listener of the add button and as the
 * checked-change listener of both radio buttons.
 */
public class MainFriendFragment extends Fragment implements Handler.Callback,
        View.OnClickListener,
        RadioButton.OnCheckedChangeListener {
    private Activity hostActivity = null;
    /**
     * 0 means the follow tab is shown and 1 the fans tab. Only onCheckedChanged sets it, and
     * refresh and the count-update cases read it.
     */
    private int currentTab = 0;
    /**
     * Footer row of the list. It is hidden at first and again by every handleMessage call, and
     * getFooterView hands it to the helper classes.
     */
    private View footerView;
    /**
     * Both flags start true. handleMessage sets each back to true on its list's error and loaded
     * codes, and the setters let the helper classes change them.
     */
    private boolean followLoaded = true, fansLoaded = true;

    private RadioButton followRadio, fansRadio;

    private FriendsAdapter followAdapter, fansAdapter;
    private List<Member> followList, fansList;
    private ListView listView;

    /**
     * Message codes read by handleMessage. Each list has its own error, loaded, toast and
     * count-update code.
     */
    public static final int MSG_FOLLOW_ERROR = 1;
    public static final int MSG_FANS_ERROR = 2;
    public static final int MSG_FOLLOW_LOADED = 3;
    public static final int MSG_FANS_LOADED = 4;

    private static final int MSG_FOLLOW_TOAST = 6;
    private static final int MSG_FANS_TOAST = 7;
    public static final int MSG_FOLLOW_COUNT_UPDATE = 8;
    public static final int MSG_FANS_COUNT_UPDATE = 9;
    /**
     * Sent from onResume through UIHandler, with this fragment as the callback.
     */
    private static final int MSG_NOT_LOGGED_IN = 10;

    private SwipeRefreshLayout refreshLayout;
    private UserDao userDao;

    /**
     * Totals shown in the tab titles. As Long objects they stay null until something sets them.
     */
    private Long followCount,fansCount;

    //关注/粉丝列表 当前页
    private int followPage,fansPage;
    //关注/粉丝列表 分页加载 总页数
    private int followPageCount,fansPageCount;

    // Accessors used by the listener and callback classes
    public static int setFollowPageCount(MainFriendFragment fragment, int followPageCount) {
        fragment.followPageCount = followPageCount;
        return followPageCount;
    }

    /**
     * Like the other setters here, it stores the value and then returns it, so a caller can assign
     * and use it in one expression.
     */
    public static Long setFollowCount(MainFriendFragment fragment, Long followCount) {
        fragment.followCount = followCount;
        return followCount;
    }

    public static List<Member> setFollowList(MainFriendFragment fragment, List<Member> followList) {
        fragment.followList = followList;
        return followList;
    }

    /**
     * refresh reloads only the list of the tab that is shown.
     */
    public static void refreshList(MainFriendFragment fragment) {
        fragment.refresh();
    }

    public static boolean setFollowLoaded(MainFriendFragment fragment, boolean followLoaded) {
        fragment.followLoaded = followLoaded;
        return followLoaded;
    }

    public static int setFollowPage(MainFriendFragment fragment, int followPage) {
        fragment.followPage = followPage;
        return followPage;
    }

    public static ListView getListView(MainFriendFragment fragment) {
        return fragment.listView;
    }

    public static Long setFansCount(MainFriendFragment fragment, Long fansCount) {
        fragment.fansCount = fansCount;
        return fansCount;
    }

    public static List<Member> setFansList(MainFriendFragment fragment, List<Member> fansList) {
        fragment.fansList = fansList;
        return fansList;
    }

    public static boolean setFansLoaded(MainFriendFragment fragment, boolean fansLoaded) {
        fragment.fansLoaded = fansLoaded;
        return fansLoaded;
    }

    public static int getCurrentTab(MainFriendFragment fragment) {
        return fragment.currentTab;
    }

    public static int setFansPageCount(MainFriendFragment fragment, int fansPageCount) {
        fragment.fansPageCount = fansPageCount;
        return fansPageCount;
    }

    public static int getFollowPage(MainFriendFragment fragment) {
        return fragment.followPage;
    }

    public static int setFansPage(MainFriendFragment fragment, int fansPage) {
        fragment.fansPage = fansPage;
        return fansPage;
    }

    public static int getFollowPageCount(MainFriendFragment fragment) {
        return fragment.followPageCount;
    }

    public static boolean isFollowLoaded(MainFriendFragment fragment) {
        return fragment.followLoaded;
    }

    public static View getFooterView(MainFriendFragment fragment) {
        return fragment.footerView;
    }

    /**
     * Post-increment returns the page before the step. With followPage 2 it returns 2 and leaves
     * the field at 3.
     */
    public static int nextFollowPage(MainFriendFragment fragment) {
        return fragment.followPage++;
    }

    public static void loadFollowList(MainFriendFragment fragment) {
        fragment.loadFollow();
    }

    public static int getFansPage(MainFriendFragment fragment) {
        return fragment.fansPage;
    }

    public static int getFansPageCount(MainFriendFragment fragment) {
        return fragment.fansPageCount;
    }

    public static boolean isFansLoaded(MainFriendFragment fragment) {
        return fragment.fansLoaded;
    }

    /**
     * Same post-increment as nextFollowPage: the old fans page is returned and the field moves up
     * by one.
     */
    public static int nextFansPage(MainFriendFragment fragment) {
        return fragment.fansPage++;
    }

    public static void loadFansList(MainFriendFragment fragment) {
        fragment.loadFans();
    }

    public static List<Member> getFollowList(MainFriendFragment fragment) {
        return fragment.followList;
    }

    public static List<Member> getFansList(MainFriendFragment fragment) {
        return fragment.fansList;
    }

    public static Activity getHostActivity(MainFriendFragment fragment) {
        return fragment.hostActivity;
    }

    public static UserDao getUserDao(MainFriendFragment fragment) {
        return fragment.userDao;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Cached for the adapters, the toasts, the AddFriendsActivity intent and the MainActivity
        // cast in handleMessage.
        hostActivity = getActivity();
        // Taken from the application's DAO session. Within this class it is used only through
        // getUserDao.
        userDao = MyApplication.getDaoSession(getActivity()).getUserDao();

        View view = inflater.inflate(R.layout.fragment_main_friends, viewGroup,
                false);
        footerView = inflater.inflate(R.layout.listview_footer, listView,
                false);
        // The footer is not clickable, so tapping it does nothing.
        footerView.setClickable(false);

        listView = (ListView) view.findViewById(R.id.friendsList);
        // The footer is added before any setAdapter call, since platform versions before 4.4
        // reject addFooterView once an adapter is set.
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        followRadio = (RadioButton) view.findViewById(R.id.follow);
        fansRadio = (RadioButton) view.findViewById(R.id.fans);

        followRadio.setOnCheckedChangeListener(this);
        fansRadio.setOnCheckedChangeListener(this);


        // Each adapter starts over its own empty list. handleMessage later passes the current list
        // field to changeAdapter, because setFollowList and setFansList can replace these objects.
        followList = new ArrayList<>();
        fansList = new ArrayList<>();
        followAdapter = new FriendsAdapter(hostActivity,
                followList);
        fansAdapter = new FriendsAdapter(hostActivity,
                fansList);

        // The follow adapter goes in first, which matches currentTab starting at 0.
        listView.setAdapter(followAdapter);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(new FriendRefreshListener(this));

        FloatingActionButton addBtn = (FloatingActionButton) view.findViewById(R.id.add);
        addBtn.setOnClickListener(this);
        // Ties the floating button to the list's scrolling, with two listener objects built over
        // this fragment.
        addBtn.attachToListView(listView, new FriendScrollListener(this), new FriendPreScrollListener(this));

        listView.setOnItemClickListener(new FriendItemClickListener(this));

        // Both lists start at page 1 and are requested at once. loadFollow and loadFans read
        // ConstantUtils.CUR_USER, so it must be set before this view is created.
        this.followPage = 1;
        this.fansPage = 1;
        loadFollow();
        loadFans();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Whatever the code, each message stops the swipe spinner and hides the footer, so any
        // reply ends a running indicator.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        footerView.setVisibility(View.GONE);
        switch (msg.what) {
            case MSG_FOLLOW_ERROR:
                ToastUtil.showToast(hostActivity, R.string.net_error);
                this.followLoaded = true;
                break;
            case MSG_FANS_ERROR:
                ToastUtil.showToast(hostActivity, R.string.net_error);
                fansLoaded = true;
                break;
            case MSG_FOLLOW_LOADED:
                // The count is turned into text and put into the tab's format string. A count of
                // 12 becomes the text 12, and a null count becomes the text null.
                followRadio.setText(String.format(
                        getResources().getString(R.string.friend_tab_follow),
                        followCount + ""));
                followLoaded = true;
                // Passes the current followList field, which may be a new object set through
                // setFollowList since onCreateView.
                followAdapter.changeAdapter(followList);
                break;
            case MSG_FANS_LOADED:
                fansRadio.setText(String.format(
                        getResources().getString(R.string.friend_tab_fans),
                        fansCount + ""));
                fansLoaded = true;
                fansAdapter.changeAdapter(fansList);
                break;
            case MSG_FOLLOW_TOAST:
                // msg.obj must be a String here, or the cast throws ClassCastException.
                ToastUtil.showToast(hostActivity, (String) msg.obj);
                break;
            case MSG_FANS_TOAST:
                ToastUtil.showToast(hostActivity, (String) msg.obj);
                break;
            case MSG_FOLLOW_COUNT_UPDATE:
                followRadio.setText(String.format(
                        getResources().getString(R.string.friend_tab_follow),
                        followCount + ""));
                // The list is redrawn only while the follow tab is visible.
                if (currentTab == 0) {
                    followAdapter.changeAdapter(followList);
                }
                break;
            case MSG_FANS_COUNT_UPDATE:
                fansRadio.setText(String.format(
                        getResources().getString(R.string.friend_tab_fans),
                        fansCount + ""));
                // As with follow, the title is always updated, but the list is redrawn only while
                // the fans tab is shown.
                if (currentTab == 1) {
                    fansAdapter.changeAdapter(fansList);
                }
                break;
            // Casts the host to MainActivity, so this code needs that host, then moves its pager
            // to the first page.
            case MSG_NOT_LOGGED_IN:
                ((MainActivity)hostActivity).mViewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
        // Returning false tells a Handler using this callback to go on to its own handleMessage as
        // well.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean c) {
        // Checks the checked state of both buttons and ignores the arguments, so it does not
        // matter which button fired. If neither button is checked, the tab and adapter stay as
        // they were.
        if (followRadio.isChecked()) {
            currentTab = 0;
            listView.setAdapter(this.followAdapter);
        } else if (fansRadio.isChecked()) {
            currentTab = 1;
            listView.setAdapter(this.fansAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add button opens AddFriendsActivity from the host activity.
            case R.id.add:
                startActivity(new Intent(hostActivity,
                        AddFriendsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Only the page of the shown tab goes back to 1, and the other list keeps its page.
        if (currentTab == 0) {
            followPage =1 ;
            loadFollow();
        } else if (currentTab == 1) {
            fansPage =1 ;
            loadFans();
        }
    }

    /**
     * 加载关注列表
     */
    private void loadFollow() {
        LogUtils.d("mCurrentPageCare:"+this.followPage);
        // Sends the token, the user id and the page as form fields, with a callback built over
        // this fragment. CUR_USER must not be null here.
        HttpUtils.post(UrlUtils.User.getFollow, new FriendMemberLoadCallback(this),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("page", this.followPage + ""));
    }

    /**
     * 加载粉丝列表
     */
    private void loadFans() {
        // Same request shape as loadFollow, but it uses the fans URL, fansPage and a
        // FriendPageCallback.
        HttpUtils.post(UrlUtils.User.getFans, new FriendPageCallback(this),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("page", this.fansPage + ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visit is counted from
        // resume to pause.
        MobclickAgent.onPageStart("MainFriendFragment"); //统计页面
        // With no current user, or a uid of 0, the pager moves back to its first page when this
        // page is the one shown. The move is sent as a message: onResume runs inside the pager's
        // fragment transaction, which must end first.
        if((ConstantUtils.CUR_USER==null||ConstantUtils.CUR_USER.getUid()==0)&&getUserVisibleHint()){
            UIHandler.sendEmptyMessage(MSG_NOT_LOGGED_IN, this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainFriendFragment"); //统计页面
    }
}
