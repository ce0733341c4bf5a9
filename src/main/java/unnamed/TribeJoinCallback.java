/*
 * Handles the server reply to a tribe join request. The body is parsed as ResultSet<Integer>; on
 * success the integer data goes into tribeService.count, the cached tribe in
 * TribeManager.mTribeMap is marked as joined, and MSG_JOIN_SUCCESS with the server message is
 * posted through UIHandler. A rejected request posts MSG_TOAST with that message, and a transport
 * failure posts -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.TribeService;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TribeJoinCallback extends RequestCallBack<String> {
    final TribeService tribeService;
    final Tribe tribe;

    public TribeJoinCallback(TribeService tribeService, Tribe tribe) {
        this.tribeService = tribeService;
        this.tribe = tribe;
    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Integer> resultSet = GsonUtils.parse(responseInfo.result, new TribeJoinTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) { // 请求成功
            String msg = resultSet.getMessage();
            // Assigned before the message is posted, so the count is already set when the handler
            // receives the success message.
            tribeService.count = resultSet.getData();
            Message message = new Message();
            message.obj = msg;
            message.what = TribeService.MSG_JOIN_SUCCESS;
            Tribe tribe2 = TribeManager.mTribeMap.get(tribe.getTid());
            // Only a cached, non-private tribe is updated; its new count comes from the passed
            // tribe, so e.g. a passed count of 20 sets the cached tribe to 21 whatever its own
            // value was.
            if (tribe2 != null && tribe2.getIsPrivate() == 0) {
                tribe2.setIsJoin(1);
                tribe2.setMemberCount(tribe.getMemberCount() + 1);
            }
            UIHandler.sendMessage(message, tribeService);
        } else { // 请求错误
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what = TribeService.MSG_TOAST;
            UIHandler.sendMessage(message, tribeService);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, tribeService);
    }
}
