/*
 * Handles the response to an activities page request made for MainActivitiesFragment. The JSON
 * body is parsed into a page of Activities, and the fragment's page counters and list are updated.
 * Users and articles are then cached, and the fragment is told the outcome through UIHandler: what
 * 3 on success, what 6 carrying the server message on a rejected result, and what 1 on a network
 * failure.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainActivitiesFragment;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 活动帖子数据请求回调
 */
public class ActivitiesLoadCallback extends RequestCallBack<String> {
    final MainActivitiesFragment fragment;

    public ActivitiesLoadCallback(MainActivitiesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        // The TypeToken subclass supplies the full generic type, so Gson builds the nested Page
        // and Activities objects.
        ResultSet<Page<Activities>> resultSet = GsonUtils.parse(responseInfo.result, new ActivitiesLoadType(this).getType());
        if (resultSet.isSuccess()) {
            Page page = resultSet.getData();
            // The counters are set before the branch below, because that branch reads the page
            // back from the fragment.
            MainActivitiesFragment.setPage(fragment, page.getCurrentPage());
            MainActivitiesFragment.setPageCount(fragment, page.getPageCount());
            // Page 1 replaces the list, later pages append to it, and a page below 1 empties it;
            // e.g. a response with currentPage 3 adds its items after those already loaded.
            if (MainActivitiesFragment.getPage(fragment) == 1) {
                MainActivitiesFragment.setActivitiesList(fragment, page.getData());
            } else if (MainActivitiesFragment.getPage(fragment) > 1) {
                MainActivitiesFragment.getActivitiesList(fragment).addAll(page.getData());
            } else {
                MainActivitiesFragment.getActivitiesList(fragment).clear();
            }

            UserManager.cacheUserWithArticleList(page.getData(), MainActivitiesFragment.getMainActivity(fragment).mUserDao);
            // Each item is indexed in TopicManager.mTopicList by id, so a later item with the same
            // id overwrites the earlier entry.
            for (Article article : (List<Article>) page.getData()) {
                TopicManager.mTopicList.put(article.getId(), article);
            }

            UIHandler.sendEmptyMessage(3, fragment);

        } else {

            // The toast appears only when HttpUtils.checkLogin returns true; the message is sent
            // to the fragment either way.
            if (HttpUtils.checkLogin(resultSet.getMessage(), MainActivitiesFragment.getMainActivity(fragment))) {
                ToastUtil.showToast(MainActivitiesFragment.getMainActivity(fragment), resultSet.getMessage());
            }
            Message handlerMessage = new Message();
            handlerMessage.obj = resultSet.getMessage();
            handlerMessage.what = 6;
            UIHandler.sendMessage(handlerMessage, fragment);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(1, fragment);
    }
}
