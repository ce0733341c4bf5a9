/*
 * Captures the nested generic type ResultSet<Page<Member>> in a TypeToken subclass, so Gson can
 * rebuild it despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class MemberPageTypeToken extends TypeToken<ResultSet<Page<Member>>> {
    final MemberPageCallBack owner;

    MemberPageTypeToken(MemberPageCallBack owner) {
        this.owner = owner;
    }
}
