package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

/**
 * 查询成员请求类型
 */
class InviteTribeMemberLoadType extends TypeToken<ResultSet<Page<Member>>> {
    /**
     * Subclassing TypeToken captures ResultSet<Page<Member>> so Gson can rebuild the nested
     * generics.
     */
    final InviteTribeMemberLoadCallback callback;

    InviteTribeMemberLoadType(InviteTribeMemberLoadCallback callback) {
        this.callback = callback;
    }
}
