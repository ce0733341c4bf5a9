/*
 * Gson TypeToken that keeps the String parameter of ResultSet<String> for RegisterCallBack's
 * parse; the callBack field is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class RegisterResultType extends TypeToken<ResultSet<String>> {

    final RegisterCallBack callBack;

    RegisterResultType(final RegisterCallBack callBack) {
        this.callBack = callBack;
    }

}
