/*
 * Handles the server reply to a share delete request: the body is parsed into a ResultSet through
 * GsonUtils with ShareDeleteTypeToken and logged. A successful result posts empty message 6 to the
 * share service through UIHandler, a rejected result posts message 7 carrying the server's message
 * text as obj, and a transport failure posts -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.service.ShareService;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class ShareDeleteCallback extends RequestCallBack<String> {

    final ShareService shareService;

    public ShareDeleteCallback(ShareService shareService) {
        this.shareService = shareService;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new ShareDeleteTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) { // 请求成功
            UIHandler.sendEmptyMessage(6, shareService);
        } else { // 请求错误
            Message message = new Message();
            message.obj = resultSet.getMessage();
            message.what = 7;
            UIHandler.sendMessage(message, shareService);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // The HTTP exception and its string are dropped; only the code -1 reaches the handler.
        UIHandler.sendEmptyMessage(-1, shareService);
    }
}
