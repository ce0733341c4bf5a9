/*
 * Handles the response for one page of fans. It parses the JSON into a paged member list, stores
 * the paging counters on the fragment, merges the page into the fans list, caches the members as
 * users and then notifies the fragment through UIHandler. A non-success result may toast the
 * server message, and a transport failure posts MSG_FANS_ERROR instead.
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
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class FriendPageCallback extends RequestCallBack<String> {

    final MainFriendFragment fragment;

    public FriendPageCallback(MainFriendFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // FriendPageTypeToken supplies the full generic type, so Gson builds a
        // ResultSet<Page<Member>> with typed members.
        ResultSet<Page<Member>> resultSet = GsonUtils.parse(responseInfo.result,
                new FriendPageTypeToken(this).getType());
        if (resultSet.isSuccess()) {
            Page<Member> memberPage = resultSet.getData();
            MainFriendFragment.setFansPageCount(fragment, memberPage.getPageCount().intValue());
            MainFriendFragment.setFansPage(fragment, memberPage.getCurrentPage().intValue());
            MainFriendFragment.setFansCount(fragment, memberPage.getTotal());
            // Page 1 replaces the list, later pages append to it, and a page number below 1
            // empties it. For example, currentPage 3 adds its members to those already loaded from
            // pages 1 and 2.
            if(MainFriendFragment.getFansPage(fragment) == 1){
                MainFriendFragment.setFansList(fragment, memberPage.getData());
            }else if(MainFriendFragment.getFansPage(fragment) > 1){
                MainFriendFragment.getFansList(fragment).addAll(memberPage.getData());
            }else{
                MainFriendFragment.getFansList(fragment).clear();
            }

            // Caching covers only this page's members, not the whole merged list.
            UserManager.cacheUserWithMemberList(memberPage.getData(), MainFriendFragment.getUserDao(fragment));

            Message msg = new Message();
            // A null or empty list after merging sends the count-update message and anything else
            // sends the loaded message, so the receiver can tell "no fans" from "fans to show".
            if (MainFriendFragment.getFansList(fragment) == null || MainFriendFragment.getFansList(fragment).size() == 0) {
                msg.what = MainFriendFragment.MSG_FANS_COUNT_UPDATE;
            } else {
                msg.what = MainFriendFragment.MSG_FANS_LOADED;
            }
            UIHandler.sendMessage(msg, fragment);
        } else {
            // The server message is toasted only when HttpUtils.checkLogin returns true for it.
            if (HttpUtils.checkLogin(resultSet.getMessage(), MainFriendFragment.getHostActivity(fragment))) {
                ToastUtil.showToast(MainFriendFragment.getHostActivity(fragment), resultSet.getMessage());
            }
        }
    }
    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(MainFriendFragment.MSG_FANS_ERROR, fragment);
    }
}
