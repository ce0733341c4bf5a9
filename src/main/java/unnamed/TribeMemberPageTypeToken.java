/*
 * Gson type token carrying ResultSet<Page<Member>> for TribeMemberPageCallBack, so the parsed data
 * holds Member objects. The stored callback is unused.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class TribeMemberPageTypeToken extends TypeToken<ResultSet<Page<Member>>> {
    final TribeMemberPageCallBack callback;

    TribeMemberPageTypeToken(TribeMemberPageCallBack callback){
        this.callback = callback;
    }
}
