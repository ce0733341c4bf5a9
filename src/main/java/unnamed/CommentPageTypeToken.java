/*
 * Holds the runtime generic type ResultSet<Page<Comment>> via a TypeToken subclass so Gson can
 * parse the nested comment page for CommentPageCallBack.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class CommentPageTypeToken extends TypeToken<ResultSet<Page<Comment>>>
{
	final CommentPageCallBack callBack;
	
	CommentPageTypeToken(CommentPageCallBack callBack)
	{
		this.callBack = callBack;
	}
}
