/*
 * Gson TypeToken capturing the nested ResultSet<Page<Member>> type, so each list entry is built as
 * a Member and not a generic map.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class GlobalSearchTypeToken extends TypeToken<ResultSet<Page<Member>>> {
    final GlobalSearchCallBack callBack;

    GlobalSearchTypeToken(GlobalSearchCallBack callBack) {
        this.callBack = callBack;
    }
}
