/*
 * Gson type token that keeps the full generic type ResultSet<Page<Member>>, a paged member result,
 * for the JoinMemberCallBack it holds.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class PageMemberResultToken extends TypeToken<ResultSet<Page<Member>>> {
    final JoinMemberCallBack owner;

    PageMemberResultToken(JoinMemberCallBack owner) {
        this.owner = owner;
    }
}
