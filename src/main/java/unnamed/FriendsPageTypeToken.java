/*
 * Gson type token that keeps the full generic type ResultSet<Page<Member>>, which erasure would
 * otherwise lose, so UserInfoFriendsPageCallBack can parse with getType().
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class FriendsPageTypeToken extends TypeToken<ResultSet<Page<Member>>> {
    final UserInfoFriendsPageCallBack owner;

    FriendsPageTypeToken(UserInfoFriendsPageCallBack userInfoFriendsPageCallBack) {
        owner = userInfoFriendsPageCallBack;
    }
}
