/*
 * Opens the profile screen for a tapped tribe member, passing the member under the "member" extra.
 * The list is read from the activity at click time, so it reflects the latest loaded page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.InviteTribeMemberActivity;
import com.seltavex.apollo.ui.UserInfoActivity;

public class InviteTribeMemberItemClickListener implements
		AdapterView.OnItemClickListener {
	private final InviteTribeMemberActivity activity;

	public InviteTribeMemberItemClickListener(InviteTribeMemberActivity activity) {
		this.activity = activity;
	}

	/**
	 * Position 0 is ignored. Other rows map to the member list's index position - 1.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (arg2 != 0) {
			Member member = InviteTribeMemberActivity.getMemberList(activity).get(arg2 - 1);

			Intent intent = new Intent(activity,
					UserInfoActivity.class);
			intent.putExtra("member", member);
			activity.startActivity(intent);
		}
	}
}
