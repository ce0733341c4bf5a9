package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

/**
 * Keeps ResultSet<Page<Comment>>, so Gson builds Comment objects inside the page.
 */
class CommentPageResultType extends TypeToken<ResultSet<Page<Comment>>> {

    final CommentPageCallBack2 callBack;

    CommentPageResultType(final CommentPageCallBack2 callBack) {
        this.callBack = callBack;
    }

}
