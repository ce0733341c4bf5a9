/*
 * Gson TypeToken for a raw ResultSet, used by SettingCallBack; the callBack field is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class SettingResultType extends TypeToken<ResultSet> {

    final SettingCallBack callBack;

    SettingResultType(SettingCallBack callBack) {
        this.callBack = callBack;
    }
}
