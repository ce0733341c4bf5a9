/*
 * Forwards every click to ActivitiesDetailActivity.handleClick for the bound activity; which view
 * was clicked is not passed on.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.ActivitiesDetailActivity;

public class DetailClickListener implements View.OnClickListener
{
	final ActivitiesDetailActivity activity;

	public DetailClickListener(ActivitiesDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		ActivitiesDetailActivity.handleClick(activity);
	}
}
