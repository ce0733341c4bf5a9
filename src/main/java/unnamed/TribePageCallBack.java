/*
 * Handles the reply to one tribe-page request for MainSearchActivity. The parsed Page of Tribe is
 * appended to mTribeList, the tribe count and paging fields take the server's values, the page's
 * tribes are cached in TribeManager, and MSG_TRIBES_UPDATED is sent. A server-reported failure
 * sends its message text with MSG_TRIBE_PAGE_FAILED, and a transport failure sends
 * MSG_TRIBE_LOAD_FAILED alone.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainSearchActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TribePageCallBack extends RequestCallBack<String> {
    final MainSearchActivity activity;

    public TribePageCallBack(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        ResultSet<Page<Tribe>> resultSet =
                GsonUtils.parse(responseInfo.result, new TribePageTypeToken(this).getType());
        LogUtils.d(resultSet.toString());

        if (resultSet.isSuccess()) {
            Page<Tribe> tribePage = resultSet.getData();
            activity.mTribeList.addAll(tribePage.getData());
            activity.mTribeCount = tribePage.getTotal();
            // The server's current page replaces the index that TribeScrollListener advanced
            // before requesting.
            activity.mTribePageIndex = tribePage.getCurrentPage();
            activity.mTribeTotalPage = tribePage.getPageCount();
            TribeManager.cacheTribe(tribePage.getData());

            UIHandler.sendEmptyMessage(MainSearchActivity.MSG_TRIBES_UPDATED, activity);
        } else {
            String err = resultSet.getMessage();

            Message msg = new Message();
            // The error text travels in obj for the activity to display.
            msg.obj = err;
            msg.what = MainSearchActivity.MSG_TRIBE_PAGE_FAILED;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(MainSearchActivity.MSG_TRIBE_LOAD_FAILED, activity);
    }
}
