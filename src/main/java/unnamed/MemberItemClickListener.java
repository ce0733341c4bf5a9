/*
 * Per-row click handler created with a GlobalSearchContactAdapter and one Member. It opens the
 * user-info screen for that member, passing it as the "member" extra and starting the screen
 * through the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.UserInfoActivity;

class MemberItemClickListener implements View.OnClickListener {
    final Member member;

    final GlobalSearchContactAdapter adapter;

    MemberItemClickListener(GlobalSearchContactAdapter adapter, Member member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
        intent.putExtra("member", member);
        adapter.activity.startActivity(intent);
    }
}
