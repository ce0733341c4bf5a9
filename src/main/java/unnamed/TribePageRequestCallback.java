/*
 * Handles the reply for one page of all tribes in MainTribeFragment1. It records the server's
 * current page and page count on the fragment, then replaces, extends or clears the fragment's
 * tribe list. It caches the page's users and tribes and signals the fragment through UIHandler
 * with code 400. A failed result sends code 500 carrying the message, and a transport failure
 * sends code 100.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment1;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TribePageRequestCallback extends RequestCallBack<String> {
    //the target fragment
    final MainTribeFragment1 fragment;

    public TribePageRequestCallback(MainTribeFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Page<Tribe>> resultSet =
                GsonUtils.parse(responseInfo.result,
                        new AllTribePageTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if(resultSet.isSuccess()){
            Page<Tribe> page = resultSet.getData();
            // Page numbers come from the reply, not from the request, and the branch below reads
            // them back after they are stored.
            MainTribeFragment1.setCurrentPage(fragment, page.getCurrentPage());
            MainTribeFragment1.setPageCount(fragment, page.getPageCount());
            // Page 1 replaces the list. Page 3 appends its tribes to what pages 1 and 2 left. A
            // page number of 0 or less empties the list.
            if(MainTribeFragment1.getCurrentPage(fragment) == 1){
                MainTribeFragment1.setTribes(fragment, page.getData());
            } else if (MainTribeFragment1.getCurrentPage(fragment) > 1) {
                // Appending needs the list stored by an earlier page 1 to be non-null.
                MainTribeFragment1.getTribes(fragment).addAll(page.getData());
            } else {
                MainTribeFragment1.getTribes(fragment).clear();
            }
            // Caching runs on every successful reply, including the clearing branch.
            UserManager.cacheUserWithTribeList(page.getData(), MainTribeFragment1
                    .getActivity(fragment).mUserDao);//缓存用户
            TribeManager.cacheTribe(page.getData());//缓存部落列表信息
            UIHandler.sendEmptyMessage(400, fragment);//更新UI
        } else {
            if(HttpUtils.checkLogin(resultSet.getMessage(),MainTribeFragment1.getActivity(fragment))){
                ToastUtil.showToast(MainTribeFragment1.getActivity(fragment),
                        resultSet.getMessage());
            }
            Message msg = new Message();
            msg.what = 500;
            msg.obj = resultSet.getMessage();
            UIHandler.sendMessage(msg, fragment);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(100, fragment);
    }
}
