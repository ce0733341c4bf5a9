/*
 * Handles the member list response for ChoiceContactActivity. On success it caches the members in
 * UserManager using the activity's user DAO, stores them on the activity, and converts them into
 * sort models. A rejection posts code 3 with the server message in obj, and a transport failure
 * posts 0.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ChoiceContactActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class MemberListCallback extends RequestCallBack<String> {
    final ChoiceContactActivity activity;

    public MemberListCallback(ChoiceContactActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<List<Member>> resultSet = GsonUtils.parse(responseInfo.result, new MemberListTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if(resultSet.isSuccess()){
            UserManager.cacheUserWithMemberList(resultSet.getData(), ChoiceContactActivity.getUserDao6(this.activity));
            ChoiceContactActivity.setAllMembers(this.activity, resultSet.getData());
            // Sort models are built from the list read back through getAllMembers, so they match
            // what setAllMembers has just stored.
            ChoiceContactActivity.setSortModels(
                    this.activity,
                    ChoiceContactActivity.convertMembers(this.activity, ChoiceContactActivity.getAllMembers(this.activity))
            );
            // Code 1 is posted only after all of the activity's state is set, so the handler never
            // sees a list that is only partly built.
            UIHandler.sendEmptyMessage(1, this.activity);
        }else{
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what = 3;
            UIHandler.sendMessage(message, this.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(0, this.activity);
    }
}
