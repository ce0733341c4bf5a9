/*
 * Handles the server reply to a resend started by ResendMessageClickListener, reading that
 * listener's adapter, message and button. A successful reply is parsed into a PrivateMessage,
 * marked type 2 and status 1, and inserted through the activity's message DAO. The original
 * message is then marked status 1 and the resend button stays hidden. An unsuccessful result or a
 * transport failure shows the button again, so the user can retry.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

class ResendMessageCallBack extends RequestCallBack<String> {
    final ResendMessageClickListener owner;

    ResendMessageCallBack(ResendMessageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        // ResendMessageTypeToken supplies the generic type ResultSet<PrivateMessage>, so Gson can
        // build the typed result.
        ResultSet<PrivateMessage> result = GsonUtils.parse(responseInfo.result, new ResendMessageTypeToken(this).getType());
        if (result.isSuccess()) {
            PrivateMessage data = result.getData();
            data.setType(2);
            data.setStatus(1);
            PrivateMessageDetailActivity.getMessageDao(owner.adapter.activity)
                                        .insert(result.getData());
            owner.message.setStatus(1);
            owner.button.setVisibility(View.GONE);
        } else {
            owner.button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d(s);
        // Only a transport failure shows a toast; an unsuccessful server result just restores the
        // button.
        ToastUtil.showToast(owner.adapter.activity, "发送失败");
        owner.button.setVisibility(View.VISIBLE);
    }
}
