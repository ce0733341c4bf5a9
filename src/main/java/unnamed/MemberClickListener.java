/*
 * Opens UserInfoActivity for the member this listener was built with, passing it as the "member"
 * intent extra. putExtra accepts it only because Member is Serializable or Parcelable.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.UserInfoActivity;

public class MemberClickListener implements View.OnClickListener
{
	final ActivitiesDetailActivity activity;
	final Member member;

	public MemberClickListener(ActivitiesDetailActivity activity, Member member)
	{
		this.activity = activity;
		this.member = member;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, UserInfoActivity.class);
		intent.putExtra("member", this.member);
		
		activity.startActivity(intent);
	}
}
