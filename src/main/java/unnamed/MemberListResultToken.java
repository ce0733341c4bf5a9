/*
 * Gson type token that keeps ResultSet<List<Member>>, so AddFriendsCallback can parse a member
 * list reply with its element type intact.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class MemberListResultToken extends TypeToken<ResultSet<List<Member>>> {
    final AddFriendsCallback owner;

    MemberListResultToken(AddFriendsCallback owner) {
        this.owner = owner;
    }
}
