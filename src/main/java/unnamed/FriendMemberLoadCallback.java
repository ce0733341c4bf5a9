/*
 * Handles the response to a follow-list page request for the friend fragment. On success it parses
 * the JSON into one page of members and copies the paging numbers into the fragment. It then
 * replaces or extends the follow list, caches the members through UserManager and posts a message
 * to the fragment through UIHandler. A failed result goes through HttpUtils.checkLogin, and a
 * transport failure posts the follow-error message.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainFriendFragment;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class FriendMemberLoadCallback extends RequestCallBack<String> {
    final MainFriendFragment fragment;

    public FriendMemberLoadCallback(MainFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<Page<Member>> deserialized = GsonUtils.parse(responseInfo.result, new FriendMemberPageType(this).getType());
        if (deserialized.isSuccess()) {
            Page<Member> data = deserialized.getData();
            // Page count, current page and total come straight from the server page, and the
            // pre-scroll loader compares the page against this count before asking for more.
            MainFriendFragment.setFollowPageCount(fragment, data.getPageCount());
            MainFriendFragment.setFollowPage(fragment, data.getCurrentPage());
            MainFriendFragment.setFollowCount(fragment, data.getTotal());
            // Page 1 replaces the list and a later page appends to it; with page 3 of 5, the new
            // members are added after the rows already shown. A page number below 1 clears the
            // list.
            if (MainFriendFragment.getFollowPage(fragment) == 1) {
                MainFriendFragment.setFollowList(fragment, data.getData());
            } else if (MainFriendFragment.getFollowPage(fragment) > 1){
                MainFriendFragment.getFollowList(fragment).addAll(data.getData());
            } else {
                MainFriendFragment.getFollowList(fragment).clear();
            }
            UserManager.cacheUserWithMemberList(data.getData(), MainFriendFragment.getUserDao(fragment));
            Message message = new Message();
            // A null or empty list sends the count-update message instead of the loaded message,
            // so the fragment handles the empty case on its own path.
            if (MainFriendFragment.getFollowList(fragment) == null || MainFriendFragment.getFollowList(fragment).size() == 0) {
                message.what = MainFriendFragment.MSG_FOLLOW_COUNT_UPDATE;
            } else {
                message.what = MainFriendFragment.MSG_FOLLOW_LOADED;
            }
            UIHandler.sendMessage(message, fragment);
        } else if (HttpUtils.checkLogin(deserialized.getMessage(), MainFriendFragment.getHostActivity(fragment))) {
            ToastUtil.showToast(MainFriendFragment.getHostActivity(fragment), deserialized.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(MainFriendFragment.MSG_FOLLOW_ERROR, fragment);
    }
}
