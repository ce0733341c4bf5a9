/*
 * Gson TypeToken subclass for the raw ResultSet type, used to parse invite replies that carry no
 * data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

/**
 * 邀请成员请求类型
 */
class InviteTribeMemberResultType extends TypeToken<ResultSet> {
    final InviteTribeMemberResultCallback callback;

    InviteTribeMemberResultType(InviteTribeMemberResultCallback callback) {
        this.callback = callback;
    }
}
