/*
 * Gson TypeToken for a raw ResultSet, used by PlatformCallBack when parsing; the callBack field is
 * only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class PlatformResultType extends TypeToken<ResultSet> {

    final PlatformCallBack callBack;

    PlatformResultType(final PlatformCallBack callBack) {
        this.callBack = callBack;
    }

}
