/*
 * Gson type token that keeps the generic type ResultSet<UserInfo> past erasure, so
 * UserInfoLoadCallBack can parse with getType().
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.UserInfo;

class UserInfoResultTypeToken extends TypeToken<ResultSet<UserInfo>> {
    final UserInfoLoadCallBack owner;

    UserInfoResultTypeToken(UserInfoLoadCallBack userInfoLoadCallBack) {
        owner = userInfoLoadCallBack;
    }
}
