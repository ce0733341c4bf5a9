/*
 * HTTP callback for leaving a tribe. It parses the reply, and on success lowers the cached member
 * count of the current tribe and posts the Member under code 110. A refusal posts the server
 * message under 120, and a transport failure posts -1. All messages go to the service through
 * UIHandler.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class QuitTribeCallback extends RequestCallBack<String> {
    final FriendService service;
    final Member member;

    public QuitTribeCallback(FriendService service, Member member) {
        this.service = service;
        this.member = member;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        // QuitTribeResultTypeToken gives Gson the generic ResultSet<Object> type.
        ResultSet<Object> resultSet = GsonUtils.parse(responseInfo.result, new QuitTribeResultTypeToken(this).getType());

        if (resultSet.isSuccess()) {
            Message message = new Message();
            // On success the Member itself is the payload, so the receiver knows which member
            // left.
            message.obj = member;
            message.what = 110;
            /*刷新部落成员数*/
            Tribe tribe = TribeManager.mTribeMap.get(ConstantUtils.CUR_TRIBE.getTid());
            if (tribe != null) {
                // The new count is taken from ConstantUtils.CUR_TRIBE and written to the map entry
                // with the same tid. Example: a count of 12 becomes 11. A missing map entry skips
                // the update but still sends 110.
                tribe.setMemberCount(ConstantUtils.CUR_TRIBE.getMemberCount()-1);
            }
            UIHandler.sendMessage(message, service);
        } else {
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            // A refusal carries the server's text under code 120.
            message.what  = 120;
            UIHandler.sendMessage(message, service);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Transport errors send only -1, without the error or msg.
        UIHandler.sendEmptyMessage(-1, service);
    }
}
