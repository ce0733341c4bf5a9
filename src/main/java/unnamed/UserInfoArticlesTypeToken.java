/*
 * Gson type token carrying ResultSet<Page<Activities>> for UserInfoArticlesCallBack, so the page
 * data is built as Activities objects. The stored callback is unused.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class UserInfoArticlesTypeToken extends TypeToken<ResultSet<Page<Activities>>> {
    final UserInfoArticlesCallBack callback;

    UserInfoArticlesTypeToken(UserInfoArticlesCallBack callback){
        this.callback = callback;
    }
}
