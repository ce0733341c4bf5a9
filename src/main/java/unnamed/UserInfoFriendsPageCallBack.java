/*
 * Handles one page of the fans list. The JSON body is parsed into a ResultSet of Page of Member.
 * The fragment's fans counters and list are updated from it, the page's members are cached, and a
 * refresh message is sent to the fragment. A response whose success flag is false sends the
 * server's message as an error. An HTTP failure sends a page-failed message.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.UserInfoFriendsFragment;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class UserInfoFriendsPageCallBack extends RequestCallBack<String> {
    final UserInfoFriendsFragment fragment;

    public UserInfoFriendsPageCallBack(UserInfoFriendsFragment userInfoFriendsFragment) {
        fragment = userInfoFriendsFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        ResultSet<Page<Member>> resultSet = GsonUtils.parse(stringResponseInfo.result, new FriendsPageTypeToken(this).getType());

        if (resultSet.isSuccess()) {
            Page<Member> page = resultSet.getData();
            // The counters are stored first because the branch below reads the current page back
            // from the fragment.
            UserInfoFriendsFragment.setFansPageCount(fragment, page.getPageCount());
            UserInfoFriendsFragment.setFansCurrentPage(fragment, page.getCurrentPage());
            UserInfoFriendsFragment.setFansTotal(fragment, page.getTotal());

            // Page 1 replaces the fans list and a later page such as 2 appends to it. A current
            // page of 0 or below clears it.
            if (UserInfoFriendsFragment.getFansCurrentPage(fragment) == 1) {
                UserInfoFriendsFragment.setFans(fragment, page.getData());
            } else if (UserInfoFriendsFragment.getFansCurrentPage(fragment) > 1) {
                UserInfoFriendsFragment.getFans(fragment).addAll(page.getData());
            } else {
                UserInfoFriendsFragment.getFans(fragment).clear();
            }
            //缓存
            UserManager.cacheUserWithMemberList(page.getData(), UserInfoFriendsFragment.getHostActivity(fragment).mUserDao);
            Message message = new Message();
            message.what = UserInfoFriendsFragment.MSG_FANS_REFRESH;
            // Sent only after the counters, list and cache are updated.
            UIHandler.sendMessage(message, fragment);
        } else {
            String error = resultSet.getMessage();
            Message msg = new Message();
            // The server's message is carried in obj under the fans error code.
            msg.obj = error;
            msg.what = UserInfoFriendsFragment.MSG_FANS_ERROR;
            UIHandler.sendMessage(msg, fragment);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Covers HTTP failures, kept apart from MSG_FANS_ERROR, which is for a response whose
        // success flag is false.
        UIHandler.sendEmptyMessage(UserInfoFriendsFragment.MSG_FANS_PAGE_FAILED, fragment);
    }
}
