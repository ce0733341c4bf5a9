/*
 * Gson type capture for ResultSet<Reply> that keeps the generic argument at runtime and holds the
 * callback that creates it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;

class ReplyDetailResultType extends TypeToken<ResultSet<Reply>> {

    final ReplyDetailCallback callback;

    ReplyDetailResultType(ReplyDetailCallback replyDetailCallback) {
        this.callback = replyDetailCallback;

    }

}
