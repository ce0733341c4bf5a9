/*
 * Gson type token that keeps the full generic type ResultSet<Page<Member>>, which erasure would
 * otherwise lose, so UserInfoFriendsLoadCallBack can parse with getType().
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class FriendsPageResultTypeToken extends TypeToken<ResultSet<Page<Member>>> {
    final UserInfoFriendsLoadCallBack owner;

    FriendsPageResultTypeToken(UserInfoFriendsLoadCallBack userInfoFriendsLoadCallBack) {
        owner = userInfoFriendsLoadCallBack;
    }
}
