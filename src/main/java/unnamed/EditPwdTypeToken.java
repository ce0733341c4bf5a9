/*
 * Gson TypeToken that captures the raw ResultSet type, used to parse the password-change response
 * body.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class EditPwdTypeToken extends TypeToken<ResultSet> {
    final EditPwdCallBack callBack;

    EditPwdTypeToken(EditPwdCallBack callBack) {
        this.callBack = callBack;
    }
}
