/*
 * Gson type token that captures ResultSet<Page<Member>>, so FriendMemberLoadCallback can parse a
 * page of members.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class FriendMemberPageType extends TypeToken<ResultSet<Page<Member>>> {
    final FriendMemberLoadCallback owner;

    FriendMemberPageType(FriendMemberLoadCallback owner) {
        this.owner = owner;
    }
}
