/*
 * Handles one page of the follows list. The JSON body is parsed into a ResultSet of Page of
 * Member. The fragment's follows counters and list are updated from it, the page's members are
 * cached, and a refresh message is sent to the fragment. A response whose success flag is false
 * sends the server's message as an error. An HTTP failure sends a page-failed message.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.UserInfoFriendsFragment;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class UserInfoFriendsLoadCallBack extends RequestCallBack<String> {
    final UserInfoFriendsFragment fragment;

    public UserInfoFriendsLoadCallBack(UserInfoFriendsFragment userInfoFriendsFragment) {
        fragment = userInfoFriendsFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        LogUtils.d(stringResponseInfo.result);
        ResultSet<Page<Member>> resultSet = GsonUtils.parse(stringResponseInfo.result, new FriendsPageResultTypeToken(this).getType());
        if (resultSet.isSuccess()) {
            Page<Member> page = resultSet.getData();
            // The counters are stored before the list is touched because the branch below reads
            // the current page back from the fragment.
            UserInfoFriendsFragment.setFollowsPageCount(fragment, page.getPageCount());
            UserInfoFriendsFragment.setFollowsCurrentPage(fragment, page.getCurrentPage());
            UserInfoFriendsFragment.setFollowsTotal(fragment, page.getTotal());

            // Page 1 replaces the list and a later page such as 3 appends to it. A current page of
            // 0 or below empties it.
            if (UserInfoFriendsFragment.getFollowsCurrentPage(fragment) == 1) {
                UserInfoFriendsFragment.setFollows(fragment, page.getData());
            } else if (UserInfoFriendsFragment.getFollowsCurrentPage(fragment) > 1) {
                UserInfoFriendsFragment.getFollows(fragment).addAll(page.getData());
            } else {
                UserInfoFriendsFragment.getFollows(fragment).clear();
            }
            //缓存到本地数据库
            UserManager.cacheUserWithMemberList(page.getData(), UserInfoFriendsFragment.getHostActivity(fragment).mUserDao);

            //发送消息
            Message message = new Message();
            message.what = UserInfoFriendsFragment.MSG_FOLLOWS_REFRESH;
            // Sent only after the counters, list and cache are all updated.
            UIHandler.sendMessage(message, fragment);
        } else {
            String error = resultSet.getMessage();
            Message msg = new Message();
            // The server's message is carried in obj.
            msg.obj = error;
            msg.what = UserInfoFriendsFragment.MSG_FOLLOWS_ERROR;
            UIHandler.sendMessage(msg, fragment);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Separate from MSG_FOLLOWS_ERROR, which covers a parsed response whose success flag is
        // false.
        UIHandler.sendEmptyMessage(UserInfoFriendsFragment.MSG_FOLLOWS_PAGE_FAILED, fragment);
    }
}
