/*
 * Gson TypeToken for a raw ResultSet, used by UpdateUserHeadCallBack to parse the upload response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class UpdateUserHeadTypeToken extends TypeToken<ResultSet> {
    final UpdateUserHeadCallBack callBack;

    UpdateUserHeadTypeToken(UpdateUserHeadCallBack callBack) {
        this.callBack = callBack;
    }
}
