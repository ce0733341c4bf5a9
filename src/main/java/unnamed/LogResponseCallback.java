/*
 * Request callback that only logs: the response body on success and the error message on failure.
 */
package unnamed;

import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class LogResponseCallback extends RequestCallBack<String> {
    final MainActivity activity;

    public LogResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(msg);
    }
}
