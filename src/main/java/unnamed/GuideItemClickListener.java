/*
 * Opens the detail screen for one guide when its item is clicked. The screen is chosen from the
 * guide's type, and the guide object goes along as the "guide" extra of the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.model.Guide;
import com.seltavex.apollo.ui.ActivitiesWebDetailActivity;
import com.seltavex.apollo.ui.GuideActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;

public class GuideItemClickListener implements View.OnClickListener {
	private final GuideActivity activity;
	private final Guide guide;

	public GuideItemClickListener(GuideActivity activity, Guide guide) {
		this.activity = activity;
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Type 0 goes to the topic detail screen; every other value, such as 1, goes to the web
		// detail screen.
		if (guide.getType().intValue() == 0) {
			intent.setClass(activity, TopicDetailActivity.class);
		} else {
			intent.setClass(activity, ActivitiesWebDetailActivity.class);
		}
		intent.putExtra("guide", guide);
		activity.startActivity(intent);
	}
}
