/*
 * Opens the profile screen for a tapped member row, passing the member as the "member" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.InviteActivitiesMemberActivity;
import com.seltavex.apollo.ui.UserInfoActivity;

public class InviteActivitiesMemberItemClickListener implements
		AdapterView.OnItemClickListener {
	private final InviteActivitiesMemberActivity activity;

	public InviteActivitiesMemberItemClickListener(InviteActivitiesMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Row 0 opens nothing; row n shows member n - 1, so row 1 maps to the first member.
		if (arg2 != 0) {
			Member member = InviteActivitiesMemberActivity.getMembers(activity).get(arg2 - 1);

			Intent intent = new Intent(activity, UserInfoActivity.class);
			intent.putExtra("member", member);
			activity.startActivity(intent);
		}
	}
}
