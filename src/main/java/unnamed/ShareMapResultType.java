/*
 * Gson TypeToken for ResultSet<Map<String, String>>, which lets ShareSettingCallBack parse a
 * string-to-string map; the callBack field is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

import java.util.Map;

class ShareMapResultType extends TypeToken<ResultSet<Map<String, String>>> {

    final ShareSettingCallBack callBack;

    ShareMapResultType(final ShareSettingCallBack callBack) {
        this.callBack = callBack;
    }

}
