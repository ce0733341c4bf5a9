/*
 * Gson TypeToken that captures ResultSet<Page<Comment>>, so a paged comment response parses with
 * its element types. The callBack field is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class CommentPageResultType extends TypeToken<ResultSet<Page<Comment>>> {

    final TopicCommentPageCallBack callBack;

    CommentPageResultType(final TopicCommentPageCallBack callBack) {
        this.callBack = callBack;
    }

}
