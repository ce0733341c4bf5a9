/*
 * Turns the reply to a like request into UIHandler messages for LikeService: what 1 carries the
 * new praise count, what 2 the server's error text, and -1 a failed request.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class ArticleLikeRequestCallback extends RequestCallBack<String> {

    final LikeService service;

    public ArticleLikeRequestCallback(LikeService service) {
        this.service = service;
    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        // The reply body is parsed as ResultSet<Integer>, the type taken from LikeResultTypeToken.
        ResultSet<Integer> resultSet = GsonUtils.parse(responseInfo.result, new LikeResultTypeToken(this).getType());

        if (resultSet.isSuccess()) {
            // getData is unboxed to int here and boxed again as an Integer when put into
            // message.obj.
            int praise = resultSet.getData();
            Message message = new Message();
            message.obj = praise;
            message.what = 1;
            UIHandler.sendMessage(message, service);
        } else {
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what  = 2;
            UIHandler.sendMessage(message, service);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, service);
    }
}
