/*
 * Receives the response to an EditActivitiesActivity save request, logs it, and reports to the
 * activity with UIHandler messages. It posts 300 on success, MSG_UPDATE_FAILED with the server
 * message on rejection, and -1 on transport failure. Unlike EditActivitiesCallback, it also hides
 * the activity's loading view in both outcomes.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.EditActivitiesActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class EditActivitiesSaveCallback extends RequestCallBack<String> {
    final EditActivitiesActivity activity;

    public EditActivitiesSaveCallback(final EditActivitiesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        // The loading view is hidden before parsing, so it disappears even if parsing throws.
        // onFailure hides it as well, so every outcome clears it.
        EditActivitiesActivity.getLoadingView(activity).setVisibility(View.GONE);
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new EditActivitiesSaveTypeToken(this).getType());
        if(resultSet.isSuccess()){
            UIHandler.sendEmptyMessage(300, this.activity);
        }else{
            Message message = new Message();
            message.obj = resultSet.getMessage();
            message.what = EditActivitiesActivity.MSG_UPDATE_FAILED;
            UIHandler.sendMessage(message, this.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d("msg:" + msg);
        EditActivitiesActivity.getLoadingView(activity).setVisibility(View.GONE);
        UIHandler.sendEmptyMessage(-1, this.activity);
    }
}
