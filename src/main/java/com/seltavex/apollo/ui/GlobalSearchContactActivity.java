/*
 * Pages through a server-side user search for the keyword passed in the "keyWord" extra and shows
 * the results in a list with a loading footer. onCreate sends the first request, and the static
 * accessors open the paging state (members, currentPage, pageCount, loading) and loadMembers to
 * classes outside this one, such as the scroll listener and request callback built with this
 * activity. Every reply ends in handleMessage, which hides the footer, marks the activity idle,
 * and either refreshes the adapter or rolls the page number back.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.GlobalSearchCallBack;
import unnamed.GlobalSearchMemberClickListener;
import unnamed.GlobalSearchScrollListener;
import unnamed.GlobalSearchContactAdapter;

/**
 * 在所有用户中按昵称搜索（ChoiceContactActivity传来的keyWord），点击用户开始私信
 */
public class GlobalSearchContactActivity extends BaseActivity implements Handler.Callback {
    /**
     * Message codes from the search request; MSG_ERROR carries the server's text in obj.
     */
    public static final int MSG_NETWORK_ERROR = 0;
    public static final int MSG_LIST_UPDATED = 1;
    public static final int MSG_ERROR = 3;

    private ListView listView;
    private View loadMoreView;
    private MaterialDialog loadingDialog;
    private GlobalSearchContactAdapter adapter;
    private UserDao userDao;
    private String keyWord;
    private List<Member> members;
    /**
     * The last page received; 0 before the first reply.
     */
    private Integer currentPage = 0;
    /**
     * Total page count; starts at 0 and changes only through setPageCount.
     */
    private Integer pageCount = 0;
    /**
     * true while no request is running.
     */
    private boolean loading = true;

    // 供列表监听器和请求回调访问的方法
    public static List<Member> getMembers(GlobalSearchContactActivity activity) {
        return activity.members;
    }

    public static void setMembers(GlobalSearchContactActivity activity, List<Member> members) {
        activity.members = members;
    }

    /**
     * Returns the UserDao taken from the application's DAO session in onCreate.
     */
    public static UserDao getMemberList(GlobalSearchContactActivity activity) {
        return activity.userDao;
    }

    public static Integer getPageCount(GlobalSearchContactActivity activity) {
        return activity.pageCount;
    }

    public static void setPageCount(GlobalSearchContactActivity activity, Integer pageCount) {
        activity.pageCount = pageCount;
    }

    public static Integer getCurrentPage(GlobalSearchContactActivity activity) {
        return activity.currentPage;
    }

    public static void setCurrentPage(GlobalSearchContactActivity activity, Integer currentPage) {
        activity.currentPage = currentPage;
    }

    public static ListView getListView(GlobalSearchContactActivity activity) {
        return activity.listView;
    }

    public static boolean isLoading(GlobalSearchContactActivity activity) {
        return activity.loading;
    }

    public static void setLoading(GlobalSearchContactActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static View getLoadMoreView(GlobalSearchContactActivity activity) {
        return activity.loadMoreView;
    }

    public static void loadMembers(GlobalSearchContactActivity activity) {
        activity.loadMembers();
    }

    /**
     * Called right after loadMembers: the page just asked for becomes the current one. A failed
     * request steps it back in handleMessage.
     */
    public static void refreshFooter(GlobalSearchContactActivity activity) {
        activity.currentPage++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_search_contact);
        userDao = MyApplication.getDaoSession(this).getUserDao();
        loadingDialog = DialogUtil.getLoadingDialog(this);
        keyWord = getIntent().getStringExtra("keyWord");

        listView = (ListView) findViewById(R.id.list_view);
        // The footer is inflated against the list without attaching, added as a non-selectable
        // footer before setAdapter (older Android versions require footers to be added before the
        // adapter is set), and hidden at start.
        loadMoreView = getLayoutInflater().inflate(R.layout.loading, listView, false);
        listView.addFooterView(loadMoreView, null, false);
        loadMoreView.setVisibility(View.GONE);
        // This same list object is handed to the adapter; if setMembers replaces it, the adapter
        // keeps the old list until updateMembers passes the new one in handleMessage.
        members = new ArrayList<Member>();
        GlobalSearchMemberClickListener listener = new GlobalSearchMemberClickListener(this);
        adapter = new GlobalSearchContactAdapter(this, members, listener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        listView.setOnScrollListener(new GlobalSearchScrollListener(this));

        // First page: the activity is marked busy, page currentPage+1 = 1 is requested, and
        // refreshFooter then moves currentPage from 0 to 1. A failed reply steps it back to 0, so
        // the next request asks for page 1 again.
        loadingDialog.show();
        loading = false;
        loadMembers();
        refreshFooter(this);
    }

    /**
     * 搜索下一页用户
     */
    private void loadMembers() {
        // Always asks for the page after currentPage; it reads ConstantUtils.CUR_USER for the
        // token and uid, so a logged-in user must be set before this runs.
        HttpUtils.post(UrlUtils.Search.moreUser, new GlobalSearchCallBack(this),
                new BasicNameValuePair("keyWords", keyWord),
                new BasicNameValuePair("page", (currentPage + 1) + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""));
    }

    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.removeLoadingDialog(loadingDialog);
        loadMoreView.setVisibility(View.GONE);
        // Every reply, whatever its code, hides the footer and marks the activity idle so another
        // page may be requested.
        loading = true;
        switch (msg.what) {
            case MSG_LIST_UPDATED:
                // Hands the current, possibly replaced, members list to the adapter.
                GlobalSearchContactAdapter.updateMembers(adapter, members);
                break;
            case MSG_ERROR:
                currentPage--;
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case MSG_NETWORK_ERROR:
                currentPage--;
                ToastUtil.showToast(this, R.string.network_error);
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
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
