/*
 * Gson TypeToken capturing ResultSet<Integer> at runtime; it keeps the ArticleLikeRequestCallback
 * passed to its constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class LikeResultTypeToken extends TypeToken<ResultSet<Integer>> {

    final ArticleLikeRequestCallback outer;

    LikeResultTypeToken(ArticleLikeRequestCallback likeCallback2) {
        this.outer = likeCallback2;
    }




}
