/*
 * Handles the response to an accept-member request and reports the outcome to TribeMemberActivity
 * through UIHandler messages. onSuccess parses the body into a ResultSet and sends either the
 * accepted Member or the server's error text. onFailure sends an empty message with what -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.TribeMemberActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class MemberAcceptCallBack extends RequestCallBack<String> {
    final TribeMemberActivity activity;
    final Member member;
    public MemberAcceptCallBack(TribeMemberActivity activity, Member member){
        this.activity = activity;
        this.member = member;
    }
    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        // The type token is created on each call only to give Gson the ResultSet type.
        ResultSet resultSet = GsonUtils.parse(stringResponseInfo.result, new MemberAcceptTypeToken(this).getType());

        if (resultSet.isSuccess()){
            Message message = new Message();
            // The accepted Member goes in obj. The failure branch puts the error String there
            // instead, so obj's type depends on what.
            message.obj = member;
            message.what = TribeMemberActivity.MSG_ALLOW_DONE;
            UIHandler.sendMessage(message, activity);
        }else {
            String errMsg = resultSet.getMessage();
            Message message = new Message();
            message.obj = errMsg;
            message.what = TribeMemberActivity.MSG_ALLOW_FAILED;
            UIHandler.sendMessage(message, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A transport failure carries neither a member nor any text. It has only the code -1,
        // which the list callbacks also use.
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
