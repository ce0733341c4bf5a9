/*
 * Opens UserInfoActivity for the tapped member. It passes the Member object as the extra named
 * "member" and starts the activity held by MemberListAdapter. That putExtra call requires Member
 * to be Serializable or Parcelable.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.UserInfoActivity;

class MemberListClickListener implements View.OnClickListener {

    final Member member;
    final MemberListAdapter adapter;

    MemberListClickListener(final MemberListAdapter adapter, final Member member){
        this.adapter = adapter;
        this.member = member;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
        intent.putExtra("member", this.member);
        adapter.activity.startActivity(intent);
    }
}
