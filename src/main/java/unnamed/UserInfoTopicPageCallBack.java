/*
 * Handles one page of the topic list. The JSON body is parsed into a ResultSet of Page of Article.
 * The fragment's page counters are updated, the articles are appended, and users, topics and
 * tribes are cached from them before a refresh message is sent. A response whose success flag is
 * false sends the server's message as an error. An HTTP failure sends a message with what set to
 * -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.UserInfoTopicFragment;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class UserInfoTopicPageCallBack extends RequestCallBack<String> {
    final UserInfoTopicFragment fragment;

    public UserInfoTopicPageCallBack(UserInfoTopicFragment userInfoTopicFragment) {
        fragment = userInfoTopicFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        LogUtils.d(stringResponseInfo.result);
        ResultSet<Page<Article>> resultSet = GsonUtils.parse(stringResponseInfo.result, new UserInfoTopicPageTypeToken(this).getType());
        if (resultSet.isSuccess()) {
            Page<Article> page = resultSet.getData();
            // Page count and current page arrive as boxed numbers and are unwrapped with intValue
            // before being stored.
            UserInfoTopicFragment.setPageCount(fragment, page.getPageCount().intValue());
            UserInfoTopicFragment.setCurrentPage(fragment, page.getCurrentPage().intValue());
            // Every page is appended, page 1 included, so this code only ever grows the article
            // list.
            UserInfoTopicFragment.getArticles(fragment).addAll(page.getData());

            //缓存到数据库中
            UserManager.cacheUserWithArticleList(page.getData(), UserInfoTopicFragment.getHostActivity(fragment).mUserDao);
            // Each article is put into TopicManager.mTopicList under its id, after the user cache
            // call above.
            for (Article topic : page.getData()) {
                TopicManager.mTopicList.put(topic.getId(), topic);
            }

            for (Article topic : page.getData()) {
                // Same filter as in UserInfoLoadCallBack: only type 1 articles without a tribe
                // name are skipped.
                if (topic.getType().equals(1) && topic.getTribeName() == null) continue;
                TribeManager.cacheTribe(topic.getTribeId(), topic.getTribeName(), topic.getTribeIsJoin(), topic.getTribeIntroduce(),
                        topic.getTribeMemberCount(), topic.getTribeIsPrivate(), topic.getTribeIsOwner(), topic.getTribePostCount(), topic.getTribeUpdateDate());
            }

            Message message = new Message();
            message.what = UserInfoTopicFragment.MSG_REFRESH_LIST;
            // Sent only after the counters, list and caches are updated.
            UIHandler.sendMessage(message, fragment);
        } else {
            String error = resultSet.getMessage();
            Message msg = new Message();
            msg.obj = error;
            msg.what = UserInfoTopicFragment.MSG_ERROR;
            UIHandler.sendMessage(msg, fragment);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // The code is the literal -1 rather than a named constant of the fragment.
        UIHandler.sendEmptyMessage(-1, fragment);
    }
}
