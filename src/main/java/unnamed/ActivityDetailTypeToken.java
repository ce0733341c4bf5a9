/*
 * Captures ResultSet<Activities> as a runtime type for Gson through TypeToken subclassing;
 * ActivityDetailCallBack builds one to parse each response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.ResultSet;

class ActivityDetailTypeToken extends TypeToken<ResultSet<Activities>>
{
	final ActivityDetailCallBack callBack;
	
	ActivityDetailTypeToken(ActivityDetailCallBack callBack)
	{
		this.callBack = callBack;
	}
}
