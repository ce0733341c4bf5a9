/*
 * Gson type token for ResultSet, used by MemberAcceptCallBack. The stored callback is never read
 * here.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class MemberAcceptTypeToken extends TypeToken<ResultSet> {
    final MemberAcceptCallBack callback;

    MemberAcceptTypeToken(MemberAcceptCallBack callback){
        this.callback = callback;
    }
}
