package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

/**
 * Raw ResultSet type for Gson; only the response envelope is needed.
 */
class InviteMessageResultType extends TypeToken<ResultSet> {

}
