/*
 * Handles the response for one page of home-page articles. On success it stores the paging
 * counters, replaces or extends the fragment's article list, and caches users, topics and tribes
 * from the page. It then clears the loading state and posts adapter-change and refresh-done
 * messages to the fragment. A non-success result or a transport failure only clears the loading
 * state, and every path ends with the swipe refresh indicator stopped.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class HomeArticlesCallback extends RequestCallBack<String> {
    final MainHomePageFragment fragment;

    public HomeArticlesCallback(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<Page<Article>> pages = GsonUtils.parse(responseInfo.result, new HomeArticlesTypeToken(this).getType());
        if (pages.isSuccess()) {
            Page<Article> page = pages.getData();
            MainHomePageFragment.setPageCount(fragment, page.getPageCount().intValue());
            MainHomePageFragment.setCurrentPage(fragment, page.getCurrentPage().intValue());
            // Page 1 replaces the list, so a sort change (which resets to page 1) drops the old
            // articles. Any other page appends; for example, page 2 adds its articles after page
            // 1's.
            if (MainHomePageFragment.getCurrentPage(fragment) == 1) {
                MainHomePageFragment.setArticleList(fragment, page.getData());
            } else {
                MainHomePageFragment.getArticleList(fragment).addAll(page.getData());
            }
            UserManager.cacheUserWithArticleList(page.getData(), MainHomePageFragment.getUserDao(fragment));

            for (Article topic : page.getData()) {
                // Each article of the page is registered in TopicManager.mTopicList under its id.
                TopicManager.mTopicList.put(topic.getId(), topic);
            }

            for (Article tribe : page.getData()) {
                // Articles of type 1 that carry no tribe name are skipped. Every other article has
                // its tribe fields cached, including articles of other types whose tribe name is
                // null.
                if(tribe.getType().equals(1) && tribe.getTribeName() == null){

                }else{
                    TribeManager.cacheTribe(tribe.getTribeId(), tribe.getTribeName(),
                            tribe.getTribeIsJoin(), tribe.getTribeIntroduce(),
                            tribe.getTribeMemberCount(), tribe.getTribeIsPrivate(),
                            tribe.getTribeIsOwner(), tribe.getTribePostCount(),
                            tribe.getTribeUpdateDate());
                }
            }

            // Setting loadFinished back to true is what lets HomePreScrollListener request the
            // next page again.
            MainHomePageFragment.setLoadFinished(fragment, true);
            MainHomePageFragment.getLoadingView(fragment).setVisibility(View.GONE);
            Message msg = new Message();
            msg.what = MainHomePageFragment.MSG_CHANGE_ADAPTER;
            // The adapter-change message is posted before the refresh-done message.
            UIHandler.sendMessage(msg, fragment);
            UIHandler.sendEmptyMessage(MainHomePageFragment.MSG_REFRESH_DONE, fragment);
        } else {
            // The server message is toasted only when HttpUtils.checkLogin returns true for it;
            // the loading state is reset either way.
            if (HttpUtils.checkLogin(pages.getMessage(), MainHomePageFragment.getHostActivity(fragment))) {
                ToastUtil.showToast(MainHomePageFragment.getHostActivity(fragment), pages.getMessage());
            }
            MainHomePageFragment.setLoadFinished(fragment, true);
            MainHomePageFragment.getLoadingView(fragment).setVisibility(View.GONE);
        }
        // This runs after both branches, so the swipe indicator stops whether or not the result
        // succeeded.
        MainHomePageFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d(s);
        MainHomePageFragment.setLoadFinished(fragment, true);
        MainHomePageFragment.getLoadingView(fragment).setVisibility(View.GONE);
        MainHomePageFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
    }
}
