/*
 * Gson TypeToken for a raw ResultSet, used by FindPwdStep2CallBack to parse its response body.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class FindPwdStep2TypeToken extends TypeToken<ResultSet> {
    final FindPwdStep2CallBack callBack;

    FindPwdStep2TypeToken(FindPwdStep2CallBack callBack) {
        this.callBack = callBack;
    }
}
