/*
 * Handles the server reply to a request made from SuggestionActivity. The body is parsed into a
 * raw ResultSet through SuggestionResultType. The activity receives code 1 as an empty message on
 * success, code 2 with the server message on rejection, and -1 when the request fails, each posted
 * through UIHandler.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.SuggestionActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class SuggestionCallBack extends RequestCallBack<String> {

    final SuggestionActivity activity;

    public SuggestionCallBack(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet resultSet = (ResultSet) GsonUtils.parse(
                responseInfo.result,
                (new SuggestionResultType(this)).getType());
        // Only isSuccess is consulted; the result data is never read.
        if (resultSet.isSuccess()) {
            UIHandler.sendEmptyMessage(1, activity);
        } else {
            Message message = new Message();
            message.what = 2;
            message.obj = resultSet.getMessage();
            UIHandler.sendMessage(message, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
