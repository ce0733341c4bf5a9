/*
 * Gson TypeToken for ResultSet<String>, keeping the String type argument that erasure would
 * otherwise drop.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class FindPwdStep1CodeTypeToken extends TypeToken<ResultSet<String>> {
    final FindPwdStep1CodeCallBack callBack;

    FindPwdStep1CodeTypeToken(FindPwdStep1CodeCallBack callBack) {
        this.callBack = callBack;
    }
}
