/*
 * Handles the response carrying a user's whole profile. The JSON body is parsed into a ResultSet
 * of UserInfo. On success its six pages (created and joined tribes, topics, follows, fans and act)
 * are stored on the activity, their users, tribes and articles are cached, and a loaded message is
 * sent. A response whose success flag is false sends the server's message as an error. An HTTP
 * failure sends a network-error message.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.UserInfo;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class UserInfoLoadCallBack extends RequestCallBack<String> {
    final UserInfoActivity activity;

    public UserInfoLoadCallBack(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        ResultSet<UserInfo> resultSet = GsonUtils.parse(stringResponseInfo.result, new UserInfoResultTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            UserInfo userInfo = resultSet.getData();
            // These fields must be set first because every caching call below reads the pages back
            // from the activity.
            activity.mCreateTribePage = userInfo.getCreateTribe();
            activity.mJoinedTribePage = userInfo.getJoinTribe();
            activity.mArticlePage = userInfo.getTopic();
            activity.mFollowsPage = userInfo.getFollows();
            activity.mFansPage = userInfo.getFans();
            activity.mActPage = userInfo.getAct();

            //插入到数据库中
            UserManager.cacheUserWithMemberList(activity.mFollowsPage.getData(), activity.mUserDao);
            UserManager.cacheUserWithMemberList(activity.mFansPage.getData(), activity.mUserDao);
            UserManager.cacheUserWithArticleList(activity.mArticlePage.getData(), activity.mUserDao);

            // Tribes from both the created and joined pages go to TribeManager.
            TribeManager.cacheTribe(activity.mCreateTribePage.getData());
            TribeManager.cacheTribe(activity.mJoinedTribePage.getData());


            //缓存
            for (Article topic : activity.mArticlePage.getData()) {
                TopicManager.mTopicList.put(topic.getId(), topic);
            }

            for (Article topic : activity.mArticlePage.getData()) {
                // An article of type 1 with no tribe name is skipped. Every other article,
                // including one of type 0 with no tribe name, has its tribe fields cached.
                if (topic.getType().equals(1) && topic.getTribeName() == null) continue;
                TribeManager.cacheTribe(topic.getTribeId(), topic.getTribeName(), topic.getTribeIsJoin(), topic.getTribeIntroduce(),
                        topic.getTribeMemberCount(), topic.getTribeIsPrivate(), topic.getTribeIsOwner(), topic.getTribePostCount(), topic.getTribeUpdateDate());
            }

/****************************************************
 * 发送消息
 ****************************************************/
            UIHandler.sendEmptyMessage(UserInfoActivity.MSG_USER_INFO_LOADED, activity);
        } else {
            String error = resultSet.getMessage();
            Message msg = new Message();
            msg.obj = error;
            msg.what = UserInfoActivity.MSG_ERROR;
            // The server's message travels in obj.
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Raised for HTTP failures, kept apart from MSG_ERROR, which covers a response whose
        // success flag is false.
        UIHandler.sendEmptyMessage(UserInfoActivity.MSG_NETWORK_ERROR, activity);
    }
}
