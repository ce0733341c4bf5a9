package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

/**
 * Gives Gson the full type ResultSet<Page<Member>> for the refresh response.
 */
class InviteActivitiesMemberRefreshType extends TypeToken<ResultSet<Page<Member>>> {

}
