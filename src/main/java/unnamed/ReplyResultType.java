/*
 * Gson TypeToken that preserves ResultSet<Reply>, so ReplyCallBack gets a typed Reply from
 * getData; the callBack field is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.ResultSet;

class ReplyResultType extends TypeToken<ResultSet<Reply>> {

    final ReplyCallBack callBack;

    ReplyResultType(final ReplyCallBack callBack) {
        this.callBack = callBack;
    }

}
