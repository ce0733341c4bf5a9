/*
 * HTTP callback for an article delete request. It parses the JSON body into a ResultSet and
 * reports the outcome to the service as UIHandler messages: 1 for success, 2 with the server's
 * message, -1 for transport failure.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.service.DeleteArticleService;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

/**
 * Description：删除文章请求回调
 */

public class DeleteArticleCallback extends RequestCallBack<String> {
    final DeleteArticleService service;
    public DeleteArticleCallback(DeleteArticleService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        // The TypeToken subclass keeps the generic ResultSet<Object> type at runtime for Gson.
        ResultSet<Object> resultSet = GsonUtils.parse(responseInfo.result, new ResultSetTypeToken(this).getType());
        if (resultSet.isSuccess()) {
            // Success carries no payload, only the code 1.
            UIHandler.sendEmptyMessage(1, service);
        } else {
            // A refused request forwards the server's message text as obj under code 2.
            Message message = new Message();
            message.what = 2;
            message.obj = resultSet.getMessage();
            UIHandler.sendMessage(message, service);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Neither the HttpException nor msg is passed on; the service receives only the code -1.
        UIHandler.sendEmptyMessage(-1, service);
    }
}
