/*
 * Handles the tribe-detail HTTP reply. It parses the JSON body into a ResultSet of Tribe and logs
 * it. On success it stores the tribe in the activity, caches it through TribeManager and then
 * posts MSG_TRIBE_INFO_LOADED to the activity through UIHandler.
 */
package unnamed;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TribeDetailInfoCallback extends RequestCallBack<String> {

    final TribeDetailActivity activity;

    public TribeDetailInfoCallback(TribeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        // The type object from TribeResultType carries the generic parameter for Gson, and the
        // cast to ResultSet<Tribe> is unchecked.
        ResultSet<Tribe> rs = (ResultSet<Tribe>) GsonUtils.parse(responseInfo.result, new TribeResultType(this).getType());

        LogUtils.d(rs.toString());

        // An unsuccessful result is only logged, and nothing in the activity changes.
        if (rs.isSuccess()) {

            TribeDetailActivity.setTribe(activity, rs.getData());

            //缓存Tribe
            TribeManager.cacheTribe(TribeDetailActivity.getTribe(activity));

            // The message is sent last, after the tribe has been set and cached.
            UIHandler.sendEmptyMessage(TribeDetailActivity.MSG_TRIBE_INFO_LOADED, activity);

        }

    }

    /**
     * Failures are dropped, so the activity gets no message and this callback leaves its tribe as
     * it was.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        //不处理
    }

}
