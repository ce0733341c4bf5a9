/*
 * Gson type token for ResultSet, used by MemberRejectCallBack. The stored callback is never read
 * here.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class MemberRejectTypeToken extends TypeToken<ResultSet> {
    final MemberRejectCallBack callback;

    MemberRejectTypeToken(MemberRejectCallBack callback){
        this.callback = callback;
    }
}
