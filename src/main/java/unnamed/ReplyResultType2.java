package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;

/**
 * Subclassing TypeToken captures ResultSet<Reply> as a runtime generic type for parsing.
 */
class ReplyResultType2 extends TypeToken<ResultSet<Reply>> {

    final ReplyDetailCallback callback;

    ReplyResultType2(ReplyDetailCallback replyDetailCallback) {
        this.callback = replyDetailCallback;

    }

}
