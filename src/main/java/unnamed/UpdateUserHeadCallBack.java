/*
 * Handles the response to a head-image upload from EditPersonalDataActivity. On success it loads
 * the current user through the DAO and stores a new random UUID in its signature. It writes the
 * user back to the database and to UserManager's in-memory map, sets the updateUserHead flag on
 * the activity's intent, then posts MSG_HEAD_UPLOADED. Rejection posts MSG_HEAD_ERROR with the
 * server message, and network failure posts MSG_NETWORK_ERROR.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.EditPersonalDataActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.UUID;

public class UpdateUserHeadCallBack extends RequestCallBack<String> {
    final EditPersonalDataActivity activity;

    public UpdateUserHeadCallBack(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new UpdateUserHeadTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            Message msg = new Message();
            msg.what = EditPersonalDataActivity.MSG_HEAD_UPLOADED;
            User cur_user = EditPersonalDataActivity.getUserDao(activity).load(ConstantUtils.CUR_USER.getUid());
            // A fresh random UUID per upload means the signature differs from its previous value
            // after every successful upload.
            cur_user.setSignature(UUID.randomUUID().toString());
            //更新头像tag
            EditPersonalDataActivity.getUserDao(activity).update(cur_user);
            // The in-memory map is updated as well as the database, so lookups through UserManager
            // see the new signature without a reload.
            UserManager.mUserList.put(cur_user.getUid(), cur_user);

            /**
             * 设置更新头像标志
             */
            activity.getIntent().putExtra("updateUserHead", true);

            // The message is posted last, after the database, the map and the intent flag have all
            // been updated.
            UIHandler.sendMessage(msg, activity);
        } else {
            String message = resultSet.getMessage();
            Message msg = new Message();
            msg.obj = message;
            msg.what = EditPersonalDataActivity.MSG_HEAD_ERROR;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(EditPersonalDataActivity.MSG_NETWORK_ERROR, activity);
    }
}
