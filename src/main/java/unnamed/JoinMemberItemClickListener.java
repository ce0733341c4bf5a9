/*
 * Opens the user profile for a tapped participant, passing the member through the static
 * ConstantUtils.CUR_MEMBER; the intent itself carries no extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.ActivitiesJoinMemberActivity;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;

public class JoinMemberItemClickListener implements AdapterView.OnItemClickListener
{
	final ActivitiesJoinMemberActivity activity;

	public JoinMemberItemClickListener(ActivitiesJoinMemberActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, 
			int position, long id)
	{
		// The list position indexes the activity's member list directly, and the entry is cast to
		// Member.
		ConstantUtils.CUR_MEMBER = (Member) ActivitiesJoinMemberActivity.getMembers(activity).get(position);
		
		Intent intent = new Intent(activity, UserInfoActivity.class);
		activity.startActivity(intent);
	}

}
