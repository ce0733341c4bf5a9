/*
 * Gson TypeToken capturing ResultSet<String>, used by FindPwdStep1CallBack to parse its response
 * body.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class FindPwdStep1TypeToken extends TypeToken<ResultSet<String>> {
    final FindPwdStep1CallBack callBack;

    FindPwdStep1TypeToken(FindPwdStep1CallBack callBack) {
        this.callBack = callBack;
    }
}
