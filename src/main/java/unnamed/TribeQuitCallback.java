/*
 * Handles the server reply to a tribe quit request. The body is parsed as a ResultSet without
 * logging; on success the cached tribe in TribeManager.mTribeMap is marked as not joined, and
 * MSG_EXIT_SUCCESS with the server message is posted through UIHandler. A rejected request posts
 * MSG_ERROR_TOAST, and a transport failure posts -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.TribeService;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TribeQuitCallback extends RequestCallBack<String> {

    public TribeQuitCallback(TribeService tribeService, Tribe tribe) {
        this.tribeService = tribeService;
        this.tribe = tribe;
    }

    final TribeService tribeService;
    final Tribe tribe;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new TribeQuitTypeToken(this).getType());
        if (resultSet.isSuccess()) { // 请求成功
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what = TribeService.MSG_EXIT_SUCCESS;
            Tribe tribe2 = TribeManager.mTribeMap.get(tribe.getTid());
            // Unlike the join path, there is no privacy check; the count is the passed tribe's
            // minus one, e.g. 20 becomes 19 on the cached entry, and a tribe missing from the map
            // is left untouched.
            if (tribe2 != null) {
                tribe2.setIsJoin(0);
                tribe2.setMemberCount(tribe.getMemberCount() - 1);
            }
            UIHandler.sendMessage(message, tribeService);
        } else { // 请求错误
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what = TribeService.MSG_ERROR_TOAST;
            UIHandler.sendMessage(message, tribeService);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, tribeService);
    }
}
