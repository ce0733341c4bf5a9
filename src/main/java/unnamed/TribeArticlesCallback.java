/*
 * Handles a paged article-list response for TribeDetailActivity. The JSON is parsed into
 * ResultSet<Page<Article>> via ArticlesResultType; on success the activity's page numbers and
 * article list are updated, authors and articles are cached, and MSG_TOPIC_LOADED is posted. The
 * progress dialog is dismissed on every path, including network failure.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TribeArticlesCallback extends RequestCallBack<String> {

    final TribeDetailActivity activity;

    public TribeArticlesCallback(TribeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        ResultSet<Page<Article>> rs = (ResultSet<Page<Article>>) GsonUtils.parse(responseInfo.result,
                new ArticlesResultType(this).getType());

        LogUtils.d(rs.toString());

        // Dismissed before the success check so it closes whether the server accepts or refuses
        // the request.
        TribeDetailActivity.getProgressDialog(activity).dismiss();

        if (rs.isSuccess()) {

            Page<Article> page = rs.getData();

            TribeDetailActivity.setPageCount(activity, page.getPageCount());
            TribeDetailActivity.setCurrentPage(activity, page.getCurrentPage());

            // Reads back the page just stored: page 1 replaces the list, so a refresh drops old
            // rows, while page 2 or later appends, e.g. 20 articles plus a second page of 20 give
            // 40.
            if (TribeDetailActivity.getCurrentPage(activity) == 1) {
                TribeDetailActivity.setArticleList(activity, page.getData());
            } else {
                TribeDetailActivity.getArticleList(activity).addAll(page.getData());
            }

            //缓存帖子集合的所有作者
            UserManager.cacheUserWithArticleList(page.getData(), TribeDetailActivity.getCacheDb(activity));

            //缓存所有帖子
            for(Article pta: page.getData()) {
                // Keyed by article id, so an article seen on several pages is put again under the
                // same key.
                TopicManager.mTopicList.put(pta.getId(), pta);
            }

            Message msg = new Message();
            msg.what = TribeDetailActivity.MSG_TOPIC_LOADED;
            UIHandler.sendMessage(msg, activity);

        } else {
            String msgStr = rs.getMessage();

            Message msg = new Message();
            msg.obj = msgStr;
            msg.what = TribeDetailActivity.MSG_TOPIC_ERROR;
            UIHandler.sendMessage(msg, activity);
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, activity);
        TribeDetailActivity.getProgressDialog(activity).dismiss();
    }

}
