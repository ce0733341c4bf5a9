/*
 * Provides ResultSet<Reply> as a runtime type via TypeToken subclassing, used by
 * ReplyRequestCallBack for Gson parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;

class ReplyTypeToken extends TypeToken<ResultSet<Reply>>
{
	final ReplyRequestCallBack callBack;
	
	ReplyTypeToken(ReplyRequestCallBack callBack)
	{
		this.callBack = callBack;
	}
}
