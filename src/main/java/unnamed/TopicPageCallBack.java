/*
 * Handles the reply to one topic-page request for MainSearchActivity. The parsed Page of Article
 * is appended to the topic list and its count and paging fields are set. Users are cached from the
 * page's articles, each article is registered by id in TopicManager, and the tribe data embedded
 * in the articles is cached, all before MSG_TOPICS_UPDATED is sent. A server error sends its
 * message text with MSG_TOPIC_PAGE_FAILED, and a transport failure sends MSG_TOPIC_LOAD_FAILED
 * with no payload.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainSearchActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TopicPageCallBack extends RequestCallBack<String> {
    final MainSearchActivity activity;

    public TopicPageCallBack(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Page<Article>> resultSet =
                GsonUtils.parse(responseInfo.result, new TopicPageTypeToken(this).getType());
        LogUtils.d(resultSet.toString());

        if (resultSet.isSuccess()) {
            Page<Article> articlePage = resultSet.getData();
            activity.mTopicList.addAll(articlePage.getData());
            activity.mTopicCount = articlePage.getTotal();
            // The server's current page replaces the index that TopicScrollListener advanced
            // before requesting.
            activity.mTopicPageIndex = articlePage.getCurrentPage();
            activity.mTopicTotalPage = articlePage.getPageCount();
            // Unlike SearchAllCallBack, caching here uses only this reply's articles, not the
            // accumulated list.
            UserManager.cacheUserWithArticleList(articlePage.getData(), activity.mUserCacheHelper);
            for (final Article article : articlePage.getData()) {
                // A repeated article id replaces the earlier entry in the registry.
                TopicManager.mTopicList.put(article.getId(), article);
            }

            for (final Article article : articlePage.getData()) {
                // Only articles of type 1 with no tribe name are skipped. Any other article has
                // its tribe fields cached, even when its tribe name is null.
                if (article.getType().equals(1) && article.getTribeName() == null) {
                    continue;
                }
                TribeManager.cacheTribe(article.getTribeId(),
                        article.getTribeName(),
                        article.getTribeIsJoin(),
                        article.getTribeIntroduce(),
                        article.getTribeMemberCount(),
                        article.getTribeIsPrivate(),
                        article.getTribeIsOwner(),
                        article.getTribePostCount(),
                        article.getTribeUpdateDate());
            }

            UIHandler.sendEmptyMessage(MainSearchActivity.MSG_TOPICS_UPDATED, activity);
        } else {
            String err = resultSet.getMessage();

            // The error text goes in obj so the activity can show it.
            Message msg = new Message();
            msg.obj = err;
            msg.what = MainSearchActivity.MSG_TOPIC_PAGE_FAILED;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(MainSearchActivity.MSG_TOPIC_LOAD_FAILED, activity);
    }
}
