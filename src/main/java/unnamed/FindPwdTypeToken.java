/*
 * Gson TypeToken for ResultSet<String>, so FindPwdCallBack receives the data field as a String.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class FindPwdTypeToken extends TypeToken<ResultSet<String>> {
    final FindPwdCallBack callBack;

    FindPwdTypeToken(FindPwdCallBack callBack) {
        this.callBack = callBack;
    }
}
