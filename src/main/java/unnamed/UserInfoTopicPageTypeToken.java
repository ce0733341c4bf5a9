/*
 * Subclasses TypeToken so that getType() returns ResultSet<Page<Article>> with its type arguments
 * intact. It also keeps the UserInfoTopicPageCallBack that is passed in.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

/**
 * Keeps the full ResultSet<Page<Article>> generic type for Gson.
 */
class UserInfoTopicPageTypeToken extends TypeToken<ResultSet<Page<Article>>> {
    final UserInfoTopicPageCallBack owner;

    UserInfoTopicPageTypeToken(UserInfoTopicPageCallBack userInfoTopicPageCallBack) {
        owner = userInfoTopicPageCallBack;
    }
}
