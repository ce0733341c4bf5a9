/*
 * Loads the tribe list for the home page and reports back only through UIHandler messages. Success
 * stores the list on the fragment and posts MSG_POST_TOPIC. A non-success result posts MSG_TOAST
 * carrying the server message, and a transport failure posts MSG_TOAST_RES with no payload.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class TribeListCallback extends RequestCallBack<String> {
    final MainHomePageFragment fragment;

    public TribeListCallback(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<List<Tribe>> rs = GsonUtils.parse(responseInfo.result, new TribeListTypeToken(this).getType());
        // The parsed result is logged before its success flag is checked.
        LogUtils.d(rs.toString());
        if (rs.isSuccess()) {
            MainHomePageFragment.setTribeList(fragment, rs.getData());
            Message msg = new Message();
            msg.what = MainHomePageFragment.MSG_POST_TOPIC;
            UIHandler.sendMessage(msg, fragment);
        } else {
            String message = rs.getMessage();
            Message msg = new Message();
            // The server text rides in msg.obj, so the handler receives it with the MSG_TOAST
            // message.
            msg.obj = message;
            msg.what = MainHomePageFragment.MSG_TOAST;
            UIHandler.sendMessage(msg, fragment);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(MainHomePageFragment.MSG_TOAST_RES, fragment);
    }
}
