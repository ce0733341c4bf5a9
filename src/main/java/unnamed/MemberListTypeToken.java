/*
 * Captures ResultSet<List<Member>> so that Gson builds typed Member objects instead of generic
 * maps when it parses the member list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class MemberListTypeToken extends TypeToken<ResultSet<List<Member>>> {
    final MemberListCallback callback;

    MemberListTypeToken(final MemberListCallback callback){
        this.callback = callback;
    }
}
