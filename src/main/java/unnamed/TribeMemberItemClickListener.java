/*
 * Opens a member's profile from the tribe member screen. The tapped row's Member is taken from the
 * joined list or the applying list, chosen by the screen's current type. It is stored in the
 * static ConstantUtils.CUR_MEMBER, and UserInfoActivity is then started with a bare Intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.TribeMemberActivity;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;

public class TribeMemberItemClickListener implements AdapterView.OnItemClickListener {

    final TribeMemberActivity activity;

    public TribeMemberItemClickListener(TribeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {

        // Position indexes the current tab's list directly, with no header offset. If neither type
        // matches, CUR_MEMBER keeps its earlier value, yet UserInfoActivity still opens.
        if(TribeMemberActivity.getCurrentType(activity)==TribeMemberActivity.getJoinedType()) {

            //进入详情
            Member member = (Member) TribeMemberActivity.getMembers(activity).get(position);
            ConstantUtils.CUR_MEMBER = member;

        } else if(TribeMemberActivity.getCurrentType(activity)==TribeMemberActivity.getApplyType()) {

            Member member = (Member) TribeMemberActivity.getOtherMembers(activity).get(position);
            ConstantUtils.CUR_MEMBER = member;

        }

        // The Intent carries no extras, so the profile screen can only learn the member from
        // CUR_MEMBER. That is why the assignment has to run before this start.
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);

    }

}
