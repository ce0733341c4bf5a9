/*
 * Shows a paged list of the members who joined one activity, given as the Article passed in the
 * intent. onCreate builds the list and footer, posts the request for page 1 and shows a loading
 * dialog. The list listeners and the request callback reach this screen's state only through the
 * static accessors at the bottom. Results come back as Messages to handleMessage, which dismisses
 * the dialog, marks the data loaded, hides the footer and then refreshes the list, shows the empty
 * view, or shows a toast and steps the page back. The page counter is shared: nextPage hands out
 * the current page and advances it, and the error paths undo that step.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Article;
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

import unnamed.JoinMemberItemClickListener;
import unnamed.JoinMemberScrollListener;
import unnamed.JoinMemberCallBack;

/**
 * 参加活动的member
 */
public class ActivitiesJoinMemberActivity extends BaseActivity implements Handler.Callback {
    /**
     * Message codes read by handleMessage; -1 is also handled there, as a network failure.
     */
    public static final int MSG_REFRESH = 100;
    public static final int MSG_ERROR = 200;
    public static final int MSG_EMPTY = 300;
    /**
     * Written and read only through setTotalCount and getTotalCount, by the listeners and the
     * callback.
     */
    private int totalCount;
    /**
     * Set true by handleMessage on every result, whatever its code; also exposed through isLoaded
     * and setLoaded.
     */
    private boolean loaded;
    private ListView listView;
    private FriendsAdapter adapter;
    private View footerView;
    private TextView emptyView;
    /**
     * Sent as the "page" parameter; starts at 1, moves forward through nextPage and back by one on
     * a failed request.
     */
    private int page = 1;
    /**
     * The adapter is built on this list, but setMembers can swap the reference, so every refresh
     * passes the current field to changeAdapter.
     */
    private List<Member> members;
    private Article article;
    private MaterialDialog loadingDialog;
    private UserDao userDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        loadingDialog = DialogUtil.getLoadingDialog(this);
        userDao = MyApplication.getDaoSession(this).getUserDao();
        // The intent must carry an Article under "article", because getJoinedData reads its id.
        article = (Article) getIntent().getSerializableExtra("article");
        initViews();
        // The dialog shown next stays up until handleMessage removes it on the first result of any
        // kind.
        getJoinedData();
        loadingDialog.show();
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.empty_view);
        listView = (ListView) findViewById(R.id.friends_list);
        // Inflated with no parent and hidden until more rows load; it is added before setAdapter,
        // which older ListView versions require for footers.
        footerView = getLayoutInflater().inflate(R.layout.layout_item_drop_down, null);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        footerView.setClickable(false);

        members = new ArrayList<>();
        adapter = new FriendsAdapter(this, members);
        listView.setAdapter(adapter);

        // Both listeners get this activity and work through the static accessors.
        listView.setOnItemClickListener(new JoinMemberItemClickListener(this));
        listView.setOnScrollListener(new JoinMemberScrollListener(this));
    }

    /**
     * Posts the current user's id and token, the current value of page and the activity id;
     * CUR_USER must be set. To fetch the next page, call nextPage first: with page 1, nextPage
     * returns 1 and leaves 2, so this request sends page=2.
     */
    public void getJoinedData() {
        HttpUtils.post(UrlUtils.Activities.actJoinList, new JoinMemberCallBack(this),
                new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("actId", "" + article.getId()));
    }

    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.removeLoadingDialog(loadingDialog);

        loaded = true;
        footerView.setVisibility(View.GONE);

        switch (msg.what) {
            case MSG_REFRESH:
                emptyView.setVisibility(View.GONE);
                adapter.changeAdapter(members);
                break;

            case MSG_ERROR:
                // On failure the page is moved back so that the same page is asked for again. For
                // example, page 3 fails, page becomes 2, and the next nextPage call requests 3
                // again; page 1 is never lowered below 1.
                ToastUtil.showToast(this, (String) msg.obj);
                if (page > 1) {
                    page--;
                }

                break;

            case MSG_EMPTY:
                emptyView.setVisibility(View.VISIBLE);
                break;

            case -1:
                ToastUtil.showToast(this, R.string.network_error);
                if (page > 1) {
                    page--;
                }
                break;

            default:
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);

        // Refreshes from the current list each time the screen returns to the foreground.
        adapter.changeAdapter(members);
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
        // The flag is static on FriendsAdapter, so it is reset here to keep it out of other lists
        // that use the adapter.
        FriendsAdapter.isEditStatus = false;
    }

    // Accessors used by the list listeners and the request callback.
    public static int setTotalCount(ActivitiesJoinMemberActivity activity, int totalCount) {
        activity.totalCount = totalCount;
        return totalCount;
    }

    public static List<Member> getMembers(ActivitiesJoinMemberActivity activity) {
        return activity.members;
    }

    public static List<Member> setMembers(ActivitiesJoinMemberActivity activity, List<Member> members) {
        activity.members = members;
        return members;
    }

    public static boolean setLoaded(ActivitiesJoinMemberActivity activity, boolean loaded) {
        activity.loaded = loaded;
        return loaded;
    }

    public static int setPage(ActivitiesJoinMemberActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static ListView getListView(ActivitiesJoinMemberActivity activity) {
        return activity.listView;
    }

    public static int getPage(ActivitiesJoinMemberActivity activity) {
        return activity.page;
    }

    public static int getTotalCount(ActivitiesJoinMemberActivity activity) {
        return activity.totalCount;
    }

    public static boolean isLoaded(ActivitiesJoinMemberActivity activity) {
        return activity.loaded;
    }

    public static View getFooterView(ActivitiesJoinMemberActivity activity) {
        return activity.footerView;
    }

    // Returns the current page and moves to the next one.
    public static int nextPage(ActivitiesJoinMemberActivity activity) {
        // Post-increment: with page 2 this returns 2 and leaves page at 3.
        return activity.page++;
    }

    public static UserDao getUserDao5(ActivitiesJoinMemberActivity activity) {
        return activity.userDao;
    }
}
