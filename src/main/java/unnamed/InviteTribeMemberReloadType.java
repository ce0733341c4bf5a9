/*
 * Gson TypeToken subclass whose getType() yields ResultSet<Page<Member>>, used by
 * InviteTribeMemberReloadCallback to parse the paged member response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

/**
 * 成员分页请求类型
 */
class InviteTribeMemberReloadType extends TypeToken<ResultSet<Page<Member>>> {
    final InviteTribeMemberReloadCallback callback;

    InviteTribeMemberReloadType(InviteTribeMemberReloadCallback callback) {
        this.callback = callback;
    }
}
