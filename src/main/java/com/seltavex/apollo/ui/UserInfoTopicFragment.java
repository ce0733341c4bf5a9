/*
 * Lists a user's posts on their profile page and loads further pages on demand. onCreateView
 * caches the view and seeds articles, currentPage and pageCount from the host activity's
 * mArticlePage. The scroll and click listeners and the page callback work on these fields through
 * the static accessors. loadMoreTopics posts a request for currentPage, handleMessage re-enables
 * loading and then refreshes the list or shows an error, and onResume drops posts whose ids are
 * keys in TopicManager.mDelTopic.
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

import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.TopicListAdapter;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.UserInfoTopicItemClickListener;
import unnamed.UserInfoTopicPageCallBack;
import unnamed.UserInfoTopicScrollListener;

/**
 * 用户中心：帖子
 */
public class UserInfoTopicFragment extends Fragment implements Handler.Callback {
    /**
     * Besides these codes, handleMessage treats -1 as a generic failure; MSG_ERROR carries its
     * message text as a String in msg.obj.
     */
    public static final int MSG_REFRESH_LIST = 1;
    public static final int MSG_ERROR = 2;
    private UserInfoActivity activity;
    private ListView listView;
    private TopicListAdapter adapter;
    private View rootView;
    private View loadingFooter;
    private List<Article> articles;
    /**
     * loadMoreTopics sends this value as the page; nextPage advances it.
     */
    private int currentPage;
    private int pageCount;
    /**
     * handleMessage sets this back to true for every message it receives.
     */
    private boolean canLoad = true;

    // 供列表监听器和请求回调访问的方法
    public static int setPageCount(UserInfoTopicFragment fragment, int pageCount) {
        fragment.pageCount = pageCount;
        return pageCount;
    }

    public static ListView getListView(UserInfoTopicFragment fragment) {
        return fragment.listView;
    }

    public static boolean setCanLoad(UserInfoTopicFragment fragment, boolean canLoad) {
        fragment.canLoad = canLoad;
        return canLoad;
    }

    public static int getCurrentPage(UserInfoTopicFragment fragment) {
        return fragment.currentPage;
    }

    public static int setCurrentPage(UserInfoTopicFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
        return currentPage;
    }

    public static int getPageCount(UserInfoTopicFragment fragment) {
        return fragment.pageCount;
    }

    public static boolean isCanLoad(UserInfoTopicFragment fragment) {
        return fragment.canLoad;
    }

    public static View getLoadingFooter(UserInfoTopicFragment fragment) {
        return fragment.loadingFooter;
    }

    // 返回递增前的页码
    public static int nextPage(UserInfoTopicFragment fragment) {
        // Example: with currentPage 1 a call returns 1 and leaves 2 in the field, which
        // loadMoreTopics then sends as page.
        return fragment.currentPage++;
    }

    public static void requestMore(UserInfoTopicFragment fragment) {
        fragment.loadMoreTopics();
    }

    public static List<Article> getArticles(UserInfoTopicFragment fragment) {
        return fragment.articles;
    }

    public static UserInfoActivity getHostActivity(UserInfoTopicFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and reused; activity is assigned only here, so getHostActivity
        // returns null until the first onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_info_topic, container, false);
            activity = (UserInfoActivity) getActivity();
            // Inflated without a parent, so it carries no ListView layout params; handleMessage
            // hides it after each result.
            loadingFooter = inflater.inflate(R.layout.loading, null);
            loadingFooter.setClickable(false);
            listView = (ListView) rootView.findViewById(R.id.list);
            articles = activity.mArticlePage.getData();
            currentPage = activity.mArticlePage.getCurrentPage();
            pageCount = activity.mArticlePage.getPageCount();
            adapter = new TopicListAdapter(getActivity(), articles, false);
            listView.setAdapter(adapter);
            listView.setOnScrollListener(new UserInfoTopicScrollListener(this));
            listView.setOnItemClickListener(new UserInfoTopicItemClickListener(this));
        }

        return rootView;
    }

    private void loadMoreTopics() {
        LogUtils.d("mCurrentPageCare:" + currentPage);
        // The request carries the logged-in user's token and uid, the current page, and the
        // profile member's userId as infoUserId.
        HttpUtils.post(UrlUtils.User.moreOtherUserTopic, new UserInfoTopicPageCallBack(this),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("page", currentPage + ""),
                new BasicNameValuePair("infoUserId", UserInfoActivity.getMember(activity).getUserId() + ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is done before the view has been built or when no post has been marked as
        // deleted.
        if (adapter == null || articles == null || TopicManager.mDelTopic.size() == 0) {
            return;
        }
        // Iterator.remove deletes during the walk without the ConcurrentModificationException a
        // List.remove inside a for-each would raise; for example, ids 5, 7 and 9 with 7 as a key
        // leave 5 and 9.
        Iterator<Article> iterator = articles.iterator();
        while (iterator.hasNext()) {
            Article art = iterator.next();
            if (TopicManager.mDelTopic.containsKey(art.getId())) {
                iterator.remove();
            }
        }
        adapter.changeAdapter(articles);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent, so the cached rootView is detached here before
        // onCreateView returns it into a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every outcome, failure or success, re-enables loading and hides the footer before the
        // switch runs.
        canLoad = true;
        loadingFooter.setVisibility(View.GONE);
        switch (msg.what) {
            case -1:
                ToastUtil.showToast(activity, R.string.error);
                break;
            case MSG_REFRESH_LIST:
                //刷新列表
                adapter.changeAdapter(articles);
                break;
            case MSG_ERROR:
                ToastUtil.showToast(activity, (String) msg.obj);
                break;
        }
        return false;
    }
}
