/*
 * Gson TypeToken subclass whose getType() yields ResultSet<User>, letting LoginCallback parse the
 * login reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.User;

/**
 * 登录请求类型
 */
class LoginType extends TypeToken<ResultSet<User>> {
    final LoginCallback callback;

    LoginType(LoginCallback callback) {
        this.callback = callback;
    }
}
