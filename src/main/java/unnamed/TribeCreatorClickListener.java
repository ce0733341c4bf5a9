/*
 * On a tap, fills the shared static ConstantUtils.CUR_MEMBER with the tribe creator's follow flag,
 * user id and nick name, then opens UserInfoActivity from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;

class TribeCreatorClickListener implements View.OnClickListener {
    final AllTribeListAdapter adapter;
    final Tribe tribe;

    TribeCreatorClickListener(AllTribeListAdapter adapter, Tribe tribe) {
        this.adapter = adapter;
        this.tribe = tribe;
    }

    @Override
    public void onClick(View v) {
        // A fresh Member replaces any earlier one, so fields other than these three keep Member's
        // defaults.
        ConstantUtils.CUR_MEMBER = new Member();
        ConstantUtils.CUR_MEMBER.setIsFollow(tribe.getCreateUserIsFollow());
        ConstantUtils.CUR_MEMBER.setUserId(tribe.getCreateUserId());
        ConstantUtils.CUR_MEMBER.setNickName(tribe.getCreateUserNickName());
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        adapter.context.startActivity(intent);
    }
}
