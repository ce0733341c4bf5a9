/*
 * Subclasses Gson's TypeToken so getType() returns the full type ResultSet<List<ActJoinMember>> at
 * runtime; ActInfoCallBack creates one per response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ActJoinMember;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class ActInfoTypeToken  extends TypeToken<ResultSet<List<ActJoinMember>>>
{
	final ActInfoCallBack callBack;
	
	ActInfoTypeToken(ActInfoCallBack callBack)
	{
		this.callBack = callBack;
	}
}
