/*
 * Gson type token carrying the full generic type ResultSet<Page<Member>> for
 * TribeMemberListCallBack, so the parsed data holds Member objects. The callback field is unused.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class TribeMemberListTypeToken extends TypeToken<ResultSet<Page<Member>>> {
    final TribeMemberListCallBack callback;

    TribeMemberListTypeToken(TribeMemberListCallBack callback){
        this.callback = callback;
    }
}
