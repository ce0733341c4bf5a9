/*
 * Gson TypeToken subclass whose getType() yields ResultSet<Page<Activities>>, letting
 * ActivitiesLoadCallback parse the response into nested generic objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

/**
 * 活动帖子请求类型
 */
class ActivitiesLoadType extends TypeToken<ResultSet<Page<Activities>>> {
    final ActivitiesLoadCallback callback;

    ActivitiesLoadType(ActivitiesLoadCallback callback) {
        this.callback = callback;
    }
}
