/*
 * Subclassing TypeToken fixes the generic type ResultSet<Page<Member>> so that getType() can hand
 * it to GsonUtils.parse in FriendPageCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class FriendPageTypeToken extends TypeToken<ResultSet<Page<Member>>> {
    final FriendPageCallback callback;

    FriendPageTypeToken(FriendPageCallback callback) {
        this.callback = callback;
    }
}
