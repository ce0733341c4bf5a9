/*
 * Keeps the ResultSet<User> type at runtime so Gson can build the login reply's User data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.User;

class UserLoginTypeToken extends TypeToken<ResultSet<User>> {
    final UserLoginCallback callback;

    UserLoginTypeToken(UserLoginCallback callback) {
        this.callback = callback;
    }
}
