/*
 * Gson TypeToken that preserves ResultSet<User>, so RegisterUserCallBack gets a typed User from
 * getData; the callBack field is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.User;

class UserResultType extends TypeToken<ResultSet<User>> {
    final RegisterUserCallBack callBack;

    UserResultType(final RegisterUserCallBack callBack) {
        this.callBack = callBack;
    }

}
