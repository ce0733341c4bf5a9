/*
 * Handles the reply to an image upload started from PostTopicActivity. On a successful result it
 * sends the activity a UIHandler message with what 600 and a bundle. The bundle holds the returned
 * file name under "fileName" and the local path under "currentFilePath". A transport failure sends
 * an empty message with what 100, and the progress dialog is dismissed on both paths.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.PostTopicActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class UploadImageCallBack
               extends RequestCallBack<String> {

    final PostTopicActivity activity;
    final String imagePath;

    public UploadImageCallBack(PostTopicActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The dialog is dismissed before parsing, so it closes even when the result turns out
        // unsuccessful.
        PostTopicActivity.getProgressDialog(activity).dismiss();

        LogUtils.d(responseInfo.result);
        ResultSet<String> result = GsonUtils.parse(responseInfo.result, new UploadResultTypeToken(this).getType());
        // An unsuccessful result sends no message at all; only the dialog is closed.
        if (result.isSuccess()) {
            Message msg = new Message();
            msg.what = 600;
            Bundle bundle = new Bundle();
            bundle.putString("fileName", result.getData());
            bundle.putString("currentFilePath", imagePath);
            msg.setData(bundle);
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(100, activity);
        PostTopicActivity.getProgressDialog(activity).dismiss();
    }
}
