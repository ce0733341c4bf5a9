/*
 * Handles the reply to the combined search request that fills all three tabs of MainSearchActivity
 * at once. The parsed SearchAllResult holds separate pages of tribes, topics and members. Each
 * page is appended to the activity's list and its count and paging fields are set, and users,
 * tribes and topics are written to the shared caches. MSG_VIEW_PAGER_READY is sent only after all
 * of this is done. A server error sends its message text, while a transport failure sends a bare
 * message.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.SearchAllResult;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainSearchActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class SearchAllCallBack extends RequestCallBack<String> {
    final MainSearchActivity activity;

    public SearchAllCallBack(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The raw body is logged before parsing, unlike the single-page callbacks, which log only
        // the parsed result.
        LogUtils.d(responseInfo.result);

        ResultSet<SearchAllResult> resultSet =
                GsonUtils.parse(responseInfo.result, new SearchAllTypeToken(this).getType());

        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            SearchAllResult result = resultSet.getData();
            Page<Tribe> tribePage = result.getTribe();
            Page<Article> articlePage = result.getTopic();
            Page<Member> memberPage = result.getUser();
            activity.mTribeList.addAll(tribePage.getData());
            activity.mTribeCount = tribePage.getTotal();
            activity.mTribePageIndex = tribePage.getCurrentPage();
            activity.mTribeTotalPage = tribePage.getPageCount();
            activity.mTopicList.addAll(articlePage.getData());
            activity.mTopicCount = articlePage.getTotal();
            activity.mTopicPageIndex = articlePage.getCurrentPage();
            activity.mTopicTotalPage = articlePage.getPageCount();
            // Users are cached from the whole accumulated activity.mTopicList, not just this
            // reply's topics, and the member and tribe caching below does the same with their
            // lists.
            UserManager.cacheUserWithArticleList(activity.mTopicList, activity.mUserCacheHelper);
            activity.mMemberList.addAll(memberPage.getData());
            UserManager.cacheUserWithMemberList(activity.mMemberList, activity.mUserCacheHelper);
            TribeManager.cacheTribe(activity.mTribeList);

            // Each topic is registered in TopicManager.mTopicList under its id, and a repeated id
            // replaces the earlier entry.
            for (final Article article : activity.mTopicList) {
                TopicManager.mTopicList.put(article.getId(), article);
            }

            for (final Article article : activity.mTopicList) {
                // Only articles of type 1 with no tribe name are skipped. An article of any other
                // type has its embedded tribe fields cached even when its tribe name is null.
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

            // The member paging fields are set after the caching loops but still before the ready
            // message.
            activity.mMemberCount = memberPage.getTotal();
            activity.mMemberPageIndex = memberPage.getCurrentPage();
            activity.mMemberTotalPage = memberPage.getPageCount();
            UIHandler.sendEmptyMessage(MainSearchActivity.MSG_VIEW_PAGER_READY, activity);
        } else {
            String err = resultSet.getMessage();

            Message msg = new Message();
            msg.obj = err;
            msg.what = MainSearchActivity.MSG_SEARCH_ERROR;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Unlike the other callbacks, a transport failure here posts what -1 rather than a named
        // MainSearchActivity constant.
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
