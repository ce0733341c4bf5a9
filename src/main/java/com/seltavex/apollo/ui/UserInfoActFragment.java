/*
 * Shows the activities tab of a user's profile screen as a paged list. The first page is taken
 * from the host UserInfoActivity, and later pages of the chosen type are requested through
 * HttpUtils. The listener and callback objects receive the fragment itself and read or change its
 * paging state through the static accessors. Replies come back to handleMessage, which re-enables
 * loading and either refreshes the adapter or steps the page number back. The fields currentPage,
 * type, loadable and initialized are the state these objects share, so a load should only start
 * while loadable is true.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.UserInfoActivitiesAdapter;
import unnamed.UserInfoActivityItemClickListener;
import unnamed.UserInfoArticlesCallBack;
import unnamed.UserInfoFragmentArrayAdapter;
import unnamed.UserInfoScrollListener;
import unnamed.UserInfoSpinnerSelectListener;

/**
 * 用户个人主页中的活动Fragment
 * 头部的下拉框选择活动类型（"0"–"3"），列表分页加载
 */
public class UserInfoActFragment extends Fragment implements Handler.Callback {
    /**
     * Values of Message.what that handleMessage acts on; any other value only ends the load and
     * hides the footer.
     */
    public static final int MSG_NETWORK_ERROR = -1;
    public static final int MSG_REFRESH_LIST = 1;
    public static final int MSG_ERROR = 2;

    /**
     * Host activity, cast in onCreate; the fragment only works inside UserInfoActivity.
     */
    private UserInfoActivity activity;
    private Member user;
    private View rootView;
    private ListView listView;
    private View loadingView;
    private UserInfoActivitiesAdapter adapter;
    /**
     * List shown by the adapter; it starts as the host's first-page data and can be replaced
     * through setActivities.
     */
    private List<Activities> activities;
    /**
     * The first page comes from the activity's mActPage, which is the list of type "0".
     */
    private int currentPage;
    /**
     * Total number of pages for the current type, read from the host's first page when the
     * fragment is created.
     */
    private int pageCount;
    private String type = "0";
    /**
     * true while no page request is running.
     */
    private boolean loadable = true;
    /**
     * The spinner reports its first selection by itself; only later selections reload.
     */
    private boolean initialized = false;

    // 供列表监听器和请求回调访问的方法
    public static List<Activities> getActivities(UserInfoActFragment fragment) {
        return fragment.activities;
    }

    public static void setActivities(UserInfoActFragment fragment, List<Activities> activities) {
        fragment.activities = activities;
    }

    public static int getCurrentPage(UserInfoActFragment fragment) {
        return fragment.currentPage;
    }

    /**
     * Takes an Integer that is unboxed on assignment, so a null argument throws
     * NullPointerException.
     */
    public static void setCurrentPage(UserInfoActFragment fragment, Integer currentPage) {
        fragment.currentPage = currentPage;
    }

    public static int getPageCount(UserInfoActFragment fragment) {
        return fragment.pageCount;
    }

    public static void setPageCount(UserInfoActFragment fragment, Integer pageCount) {
        fragment.pageCount = pageCount;
    }

    public static UserInfoActivity getHostActivity(UserInfoActFragment fragment) {
        return fragment.activity;
    }

    public static Member getUser(UserInfoActFragment fragment) {
        return fragment.user;
    }

    public static ListView getListView(UserInfoActFragment fragment) {
        return fragment.listView;
    }

    public static View getLoadingView(UserInfoActFragment fragment) {
        return fragment.loadingView;
    }

    public static boolean isLoadable(UserInfoActFragment fragment) {
        return fragment.loadable;
    }

    public static void setLoadable(UserInfoActFragment fragment, boolean loadable) {
        fragment.loadable = loadable;
    }

    /**
     * Only raises the page number; the request is started separately through loadData, which sends
     * the raised value.
     */
    public static void nextPage(UserInfoActFragment fragment) {
        fragment.currentPage++;
    }

    public static void loadData(UserInfoActFragment fragment) {
        fragment.loadActivities();
    }

    /**
     * Changes only the type sent with the next request; the list and the page counters are left as
     * they are.
     */
    public static void setType(UserInfoActFragment fragment, String type) {
        fragment.type = type;
    }

    public static boolean isInitialized(UserInfoActFragment fragment) {
        return fragment.initialized;
    }

    public static void setInitialized(UserInfoActFragment fragment, boolean initialized) {
        fragment.initialized = initialized;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first because the user and the first page are read from the host, whose
        // mActPage is filled before UserInfoActivity builds the tabs on MSG_USER_INFO_LOADED.
        activity = (UserInfoActivity) getActivity();
        user = UserInfoActivity.getMember(activity);
        activities = activity.mActPage.getData();
        currentPage = activity.mActPage.getCurrentPage();
        pageCount = activity.mActPage.getPageCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are built once and rootView is kept, so a fragment coming back from the back stack
        // reuses the same list, adapter and scroll position instead of rebuilding them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_act, container, false);
            listView = (ListView) rootView.findViewById(R.id.list);
            // The header holds the type spinner, so list rows start at position 1.
            View header = inflater.inflate(R.layout.listview_header_userinfo_activities, listView, false);
            Spinner spinner = (Spinner) header.findViewById(R.id.spinner);
            UserInfoFragmentArrayAdapter typeAdapter = new UserInfoFragmentArrayAdapter(this, activity,
                    android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.user_info_act_types));
            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(typeAdapter);
            spinner.setOnItemSelectedListener(new UserInfoSpinnerSelectListener(this));
            // Header and footer are added before setAdapter, which older ListView versions
            // require; the false flag makes them not selectable.
            listView.addHeaderView(header, null, false);
            loadingView = inflater.inflate(R.layout.loading, listView, false);
            listView.addFooterView(loadingView, null, false);
            // The footer stays hidden until a page request shows it; handleMessage hides it again
            // on every reply.
            loadingView.setVisibility(View.GONE);
            adapter = new UserInfoActivitiesAdapter(this, activities);
            listView.setAdapter(adapter);
            listView.setOnScrollListener(new UserInfoScrollListener(this));
            listView.setOnItemClickListener(new UserInfoActivityItemClickListener(this));
        }
        return rootView;
    }

    /**
     * 加载当前类型的第currentPage页
     */
    private void loadActivities() {
        // Sends the viewer's uid and token, the profile owner's id as infoUserId, the current page
        // and the type; the reply goes to a callback that is handed this fragment.
        HttpUtils.post(UrlUtils.User.moreOtherUserAct, new UserInfoArticlesCallBack(this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("infoUserId", user.getUserId() + ""),
                new BasicNameValuePair("page", currentPage + ""),
                new BasicNameValuePair("type", type));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply ends the load.
        loadable = true;
        loadingView.setVisibility(View.GONE);
        switch (msg.what) {
            // Rebinds the adapter to the activities field, which may have been replaced with new
            // data by then.
            case MSG_REFRESH_LIST:
                adapter.setActivities(activities);
                break;
            case MSG_ERROR:
                // The page that failed is asked for again on the next scroll.
                currentPage--;
                ToastUtil.showToast(activity, (String) msg.obj);
                break;
            // Network failures step the page back in the same way, but show a generic error string
            // instead of the server's message.
            case MSG_NETWORK_ERROR:
                currentPage--;
                ToastUtil.showToast(activity, R.string.error);
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept root so the next onCreateView can add it to a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart here and onPageEnd in onPause use the same name.
        MobclickAgent.onPageStart("UserInfoActFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserInfoActFragment");
    }
}
