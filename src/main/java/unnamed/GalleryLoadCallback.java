/*
 * Receives the gallery list for the main activity. A successful, non-empty result replaces the
 * stored gallery rows, becomes the activity's gallery list and makes the home page fragment
 * rebuild its sliding view. Failures are only logged.
 */
package unnamed;

import com.seltavex.apollo.db.Gallery;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class GalleryLoadCallback extends RequestCallBack<String> {
    final MainActivity activity;

    public GalleryLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<List<Gallery>> deserialized = GsonUtils.parse(responseInfo.result, new GalleryListType(this).getType());
        // An empty list is ignored, so the stored galleries and the current slider stay as they
        // are.
        if (deserialized.isSuccess() && deserialized.getData().size() != 0) {
            // Deleting before inserting drops galleries that are missing from the new list.
            MainActivity.getGalleryDao(activity).deleteAll();
            MainActivity.getGalleryDao(activity).insertOrReplaceInTx(deserialized.getData());
            activity.mGalleryList = deserialized.getData();
            activity.mMainHomePageFragment.initSlidingPlayView();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(msg);
    }
}
