/*
 * Gson TypeToken for a raw ResultSet, used by PersonalDataSaveCallBack when parsing the save
 * response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class PersonalDataSaveTypeToken extends TypeToken<ResultSet> {
    final PersonalDataSaveCallBack callBack;

    PersonalDataSaveTypeToken(PersonalDataSaveCallBack callBack) {
        this.callBack = callBack;
    }
}
