/*
 * Shows, on a user's profile page, that user's follows or fans in one list, switched by two radio
 * buttons. onCreate copies the data and page counters of both lists from the host
 * UserInfoActivity, and onCreateView then builds the adapter from those fields, so onCreate has to
 * run first. The scroll and click listeners and the HTTP callbacks reach the fields through the
 * static accessors. requestMoreFollows and requestMoreFans post page requests, and handleMessage
 * reacts to result codes by rebinding the list or rolling a page counter back. The field tag picks
 * which list the single adapter shows.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.melnykov.fab.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.UserInfoFriendsItemClickListener;
import unnamed.UserInfoFriendsLoadCallBack;
import unnamed.UserInfoFriendsPageCallBack;
import unnamed.UserInfoFriendsScrollListener;

/**
 * 用户个人主页中的好友Fragment
 */
public class UserInfoFriendsFragment extends Fragment implements Handler.Callback, CompoundButton.OnCheckedChangeListener {

    /**
     * One adapter serves both lists; switching lists swaps its data with changeAdapter instead of
     * creating a new adapter.
     */
    public FriendsAdapter mMyAdapter;
    private UserInfoActivity activity = null;
    /**
     * 0 means follows are on screen and 1 means fans; initAdapter, handleMessage and
     * onCheckedChanged all read or set it.
     */
    public int tag = 0;
    private ListView listView;
    private RadioButton followsRadio;
    private RadioButton fansRadio;
    /**
     * Each list keeps its own data, current page, page count and total, seeded in onCreate and
     * updated by callbacks through the static setters.
     */
    private List<Member> follows;
    private Integer followsCurrentPage;
    private Integer followsPageCount;
    private Long followsTotal;
    private List<Member> fans;
    private Integer fansCurrentPage;
    private Integer fansPageCount;
    private Long fansTotal;
    /**
     * Codes for handleMessage: PAGE_FAILED shows a generic error, ERROR shows the String carried
     * in msg.obj, and REFRESH rebinds the list if it is on screen.
     */
    public static final int MSG_FOLLOWS_PAGE_FAILED = 1;
    public static final int MSG_FANS_PAGE_FAILED = 2;
    public static final int MSG_FOLLOWS_REFRESH = 3;
    public static final int MSG_FANS_REFRESH = 4;
    public static final int MSG_FOLLOWS_ERROR = 6;
    public static final int MSG_FANS_ERROR = 7;
    private View loadingFooter;
    /**
     * handleMessage sets the matching flag back to true after every outcome for its list, so
     * loading is allowed again.
     */
    private boolean canLoadFollows = true;
    private boolean canLoadFans = true;
    private View rootView;
    private FloatingActionButton fab;
    /**
     * The profile owner whose lists are shown; its userId is sent to the server as infoUserId.
     */
    private Member member;

    // 供列表监听器和请求回调访问的方法
    public static ListView getListView(UserInfoFriendsFragment fragment) {
        return fragment.listView;
    }

    public static Integer setFollowsCurrentPage(UserInfoFriendsFragment fragment, Integer followsCurrentPage) {
        fragment.followsCurrentPage = followsCurrentPage;
        return followsCurrentPage;
    }

    public static Long setFollowsTotal(UserInfoFriendsFragment fragment, Long followsTotal) {
        fragment.followsTotal = followsTotal;
        return followsTotal;
    }

    public static List setFollows(UserInfoFriendsFragment fragment, List follows) {
        fragment.follows = follows;
        return follows;
    }

    public static boolean setCanLoadFollows(UserInfoFriendsFragment fragment, boolean canLoadFollows) {
        fragment.canLoadFollows = canLoadFollows;
        return canLoadFollows;
    }

    public static Integer getFollowsCurrentPage(UserInfoFriendsFragment fragment) {
        return fragment.followsCurrentPage;
    }

    public static Integer setFansCurrentPage(UserInfoFriendsFragment fragment, Integer fansCurrentPage) {
        fragment.fansCurrentPage = fansCurrentPage;
        return fansCurrentPage;
    }

    public static Long setFansTotal(UserInfoFriendsFragment fragment, Long fansTotal) {
        fragment.fansTotal = fansTotal;
        return fansTotal;
    }

    public static List setFans(UserInfoFriendsFragment fragment, List fans) {
        fragment.fans = fans;
        return fans;
    }

    public static boolean setCanLoadFans(UserInfoFriendsFragment fragment, boolean canLoadFans) {
        fragment.canLoadFans = canLoadFans;
        return canLoadFans;
    }

    public static Integer getFollowsPageCount(UserInfoFriendsFragment fragment) {
        return fragment.followsPageCount;
    }

    public static Integer setFollowsPageCount(UserInfoFriendsFragment fragment, Integer followsPageCount) {
        fragment.followsPageCount = followsPageCount;
        return followsPageCount;
    }

    public static Integer setFansPageCount(UserInfoFriendsFragment fragment, Integer fansPageCount) {
        fragment.fansPageCount = fansPageCount;
        return fansPageCount;
    }

    public static boolean getCanLoadFollows(UserInfoFriendsFragment fragment) {
        return fragment.canLoadFollows;
    }

    public static View getLoadingFooter(UserInfoFriendsFragment fragment) {
        return fragment.loadingFooter;
    }

    public static void loadFollows(UserInfoFriendsFragment fragment) {
        fragment.requestMoreFollows();
    }

    public static Integer getFansCurrentPage(UserInfoFriendsFragment fragment) {
        return fragment.fansCurrentPage;
    }

    public static Integer getFansPageCount(UserInfoFriendsFragment fragment) {
        return fragment.fansPageCount;
    }

    public static boolean getCanLoadFans(UserInfoFriendsFragment fragment) {
        return fragment.canLoadFans;
    }

    public static void loadFans(UserInfoFriendsFragment fragment) {
        fragment.requestMoreFans();
    }

    public static List<Member> getFollows(UserInfoFriendsFragment fragment) {
        return fragment.follows;
    }

    public static List<Member> getFans(UserInfoFriendsFragment fragment) {
        return fragment.fans;
    }

    public static UserInfoActivity getHostActivity(UserInfoFriendsFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be UserInfoActivity, which owns mFollowsPage and
        // mFansPage.
        activity = (UserInfoActivity) getActivity();
        // A "member" extra in the intent selects another user's profile; without it the logged-in
        // member's own lists are shown.
        if(activity.getIntent().hasExtra("member")) {
            member = (Member) activity.getIntent().getSerializableExtra("member");
        } else {
            member = ConstantUtils.CUR_MEMBER;
        }
        // Seeds both lists and their counters from the activity's page objects; initAdapter and
        // the request methods read these fields later.
        follows = activity.mFollowsPage.getData();
        followsCurrentPage = activity.mFollowsPage.getCurrentPage();
        followsPageCount = activity.mFollowsPage.getPageCount();
        followsTotal = activity.mFollowsPage.getTotal();
        fans = activity.mFansPage.getData();
        fansCurrentPage = activity.mFansPage.getCurrentPage();
        fansPageCount = activity.mFansPage.getPageCount();
        fansTotal = activity.mFansPage.getTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, listener wiring and adapter setup
        // happen only once; onDestroyView detaches it so it can be returned here again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_info_friends, container, false);
            listView = (ListView) rootView.findViewById(R.id.list);
            // Inflating with listView as parent but without attaching gives the footer ListView
            // layout params; it is added before any adapter is set and starts hidden.
            loadingFooter = inflater.inflate(R.layout.loading, listView, false);
            loadingFooter.setClickable(false);
            listView.addFooterView(loadingFooter);
            loadingFooter.setVisibility(View.GONE);
            followsRadio = (RadioButton) rootView.findViewById(R.id.follows_radio);
            fansRadio = (RadioButton) rootView.findViewById(R.id.fans_radio);
            // Both radios share one listener, which decides from their checked state rather than
            // from the button that fired.
            followsRadio.setOnCheckedChangeListener(this);
            fansRadio.setOnCheckedChangeListener(this);
            fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
            listView.setOnScrollListener(new UserInfoFriendsScrollListener(this));
            listView.setOnItemClickListener(new UserInfoFriendsItemClickListener(this));
            initAdapter();
        }
        return rootView;
    }

    private void initAdapter() {
        // tag is 0 when the view is first built, so the follows list is shown first.
        if (tag == 0) {
            mMyAdapter = new FriendsAdapter(activity, follows);
        } else {
            mMyAdapter = new FriendsAdapter(activity, fans);
        }
        listView.setAdapter(mMyAdapter);
        // The totals are turned into text by string concatenation and put into the format strings
        // for the two radio labels.
        followsRadio.setText(String.format(getResources().getString(R.string.helper_text_follows), followsTotal + ""));
        fansRadio.setText(String.format(getResources().getString(R.string.helper_text_fans), fansTotal + ""));
    }

    /**
     * 请求更多关注
     */
    private void requestMoreFollows() {
        // The page sent is the current value of followsCurrentPage; the request also carries the
        // logged-in user's token and uid, and the shown member's userId as infoUserId.
        LogUtils.d("mCurrentPageCare:" + followsCurrentPage);
        HttpUtils.post(UrlUtils.User.moreOtherUserFollows, new UserInfoFriendsLoadCallBack(this),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("page", followsCurrentPage + ""),
                new BasicNameValuePair("infoUserId", member.getUserId() + ""));
    }

    /**
     * 请求更多粉丝
     */
    private void requestMoreFans() {
        HttpUtils.post(UrlUtils.User.moreOtherUserFans, new UserInfoFriendsPageCallBack(this),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("page", fansCurrentPage + ""),
                new BasicNameValuePair("infoUserId", member.getUserId() + ""));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The footer is hidden whatever the message code is.
        loadingFooter.setVisibility(View.GONE);
        switch (msg.what) {
            case MSG_FOLLOWS_PAGE_FAILED:
                // Rolling the page back by one and re-enabling loading lets the same page be
                // requested again on the next load.
                followsCurrentPage--;
                ToastUtil.showToast(activity, R.string.error);
                canLoadFollows = true;
                break;
            case MSG_FANS_PAGE_FAILED:
                fansCurrentPage--;
                ToastUtil.showToast(activity, R.string.error);
                canLoadFans = true;
                break;
            case MSG_FOLLOWS_REFRESH:
                canLoadFollows = true;
                // The adapter is rebound only if follows are on screen; otherwise the new data
                // appears when the radio switches, because onCheckedChanged passes the list again.
                if (tag == 0) {
                    mMyAdapter.changeAdapter(follows);
                }
                break;
            case MSG_FANS_REFRESH:
                canLoadFans = true;
                if (tag == 1) {
                    mMyAdapter.changeAdapter(fans);
                }
                break;
            case MSG_FOLLOWS_ERROR:
                followsCurrentPage--;
                // For the ERROR codes msg.obj must be a String, or this cast throws
                // ClassCastException.
                ToastUtil.showToast(activity, (String) msg.obj);
                canLoadFollows = true;
                break;
            case MSG_FANS_ERROR:
                ToastUtil.showToast(activity, (String) msg.obj);
                fansCurrentPage--;
                canLoadFans = true;
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener can fire for the radio being unchecked as well as for the one being
        // checked; reading the checked state instead of the arguments gives the same result for
        // either call.
        if (followsRadio.isChecked()) {
            tag = 0;
            mMyAdapter.changeAdapter(follows);
        } else if (fansRadio.isChecked()) {
            tag = 1;
            mMyAdapter.changeAdapter(fans);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent, so the cached rootView is detached from its old
        // container; without this, returning it from onCreateView into a new container would throw
        // IllegalStateException.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause so the analytics library can time this
        // page.
        MobclickAgent.onPageStart("UserInfoFriendsFragment");
        // Feeds the visible list to the adapter again so that changes made to it while the
        // fragment was paused appear.
        if (followsRadio.isChecked()) {
            mMyAdapter.changeAdapter(follows);
        } else if (fansRadio.isChecked()) {
            mMyAdapter.changeAdapter(fans);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserInfoFriendsFragment");
    }

}
