/*
 * Gson type token that keeps the generic type ResultSet<Member> past erasure, so
 * UserInfoFetchCallBack can parse with getType().
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.ResultSet;

class MemberResultTypeToken extends TypeToken<ResultSet<Member>> {
    final UserInfoFetchCallBack owner;

    MemberResultTypeToken(UserInfoFetchCallBack userInfoFetchCallBack) {
        owner = userInfoFetchCallBack;
    }
}
