/*
 * Handles a paged response for UserInfoActFragment's list, parsed through
 * UserInfoArticlesTypeToken. On success it stores the page count and current page from the
 * response, then updates the fragment's list according to the page number. It also caches users
 * and Article entries, then posts MSG_REFRESH_LIST. A server error posts MSG_ERROR with its
 * message, and a transport failure posts MSG_NETWORK_ERROR.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.UserInfoActFragment;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class UserInfoArticlesCallBack extends RequestCallBack<String> {
    final UserInfoActFragment fragment;

    public UserInfoArticlesCallBack(UserInfoActFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        LogUtils.d(stringResponseInfo.result);
        ResultSet resultSet = GsonUtils.parse(stringResponseInfo.result, new UserInfoArticlesTypeToken(this).getType());

        if (resultSet.isSuccess()){
            Page page = (Page)resultSet.getData();
            // 设置总页数
            UserInfoActFragment.setPageCount(fragment, page.getPageCount());
            //设置当前页
            UserInfoActFragment.setCurrentPage(fragment, page.getCurrentPage());
            //并设置列表数据
            if( UserInfoActFragment.getCurrentPage(fragment) == 1){
                // Page 1 replaces the list, pages above 1 append to it, and page 0 clears it. A
                // negative page number leaves the list unchanged.
                UserInfoActFragment.setActivities(fragment, page.getData());
            }else if ( UserInfoActFragment.getCurrentPage(fragment) > 1){
                UserInfoActFragment.getActivities(fragment).addAll(page.getData());
            }else if ( UserInfoActFragment.getCurrentPage(fragment) == 0) {
                UserInfoActFragment.getActivities(fragment).clear();
            }
            // 缓存文章列表范文用户的id
            UserManager.cacheUserWithArticleList(page.getData(), UserInfoActFragment.getHostActivity(fragment).mUserDao);
            // 缓存文章
            for (Article article : (List<Article>) page.getData()){
                // Articles are stored by id in the shared TopicManager.mTopicList.
                TopicManager.mTopicList.put(article.getId(), article);
            }

            Message message = new Message();
            // No obj is attached; the message only signals that the fragment's state has changed.
            message.what = UserInfoActFragment.MSG_REFRESH_LIST;
            UIHandler.sendMessage(message, fragment);
        }else {
            String errMsg = resultSet.getMessage();
            Message message = new Message();
            message.obj = errMsg;
            message.what = UserInfoActFragment.MSG_ERROR;
            UIHandler.sendMessage(message, fragment);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Unlike the member callbacks, this failure uses the fragment's named MSG_NETWORK_ERROR
        // code instead of -1.
        UIHandler.sendEmptyMessage(UserInfoActFragment.MSG_NETWORK_ERROR, fragment);
    }
}
