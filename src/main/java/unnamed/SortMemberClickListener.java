/*
 * Avatar tap handler for the sorted contact rows built by ContactSortViewCall. It starts
 * UserInfoActivity from that view call's activity and passes the row's Member under the extra
 * named "member", the same key MemberListClickListener uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.UserInfoActivity;

class SortMemberClickListener implements View.OnClickListener {
    final ContactSortViewCall outer;
    final Member member;

    SortMemberClickListener(final ContactSortViewCall outer, final Member member){
        this.outer = outer;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity, UserInfoActivity.class);
        intent.putExtra("member", this.member);
        outer.activity.startActivity(intent);
    }
}
