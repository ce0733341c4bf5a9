/*
 * Applies a tribe picked from the list on the topic screen. It hides the list, shows the
 * chosen-tribe layout, stores the tribe at the tapped position, marks it chosen, shows its name,
 * and passes the tribe list back to the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.PostTopicActivity;

public class TribeSelectItemClickListener implements AdapterView.OnItemClickListener {
    final PostTopicActivity activity;

    public TribeSelectItemClickListener(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PostTopicActivity.getTribeListView(activity).setVisibility(View.GONE);
        PostTopicActivity.getChosenTribeLayout(activity).setVisibility(View.VISIBLE);

        // The tribe is taken from the activity's tribe list by position, so that list must be in
        // the same order as the rows shown.
        PostTopicActivity.setChosenTribe(activity, (Tribe) PostTopicActivity.getTribes(activity).get(position));
        PostTopicActivity.getChosenTribe(activity).setChoose(true);
        PostTopicActivity.getChosenTribeText(activity).setText(PostTopicActivity.getChosenTribe(activity).getName());
        // Only the new tribe gets setChoose(true) here; this handler does not clear the flag on an
        // earlier choice.
        PostTopicActivity.getTribeAdapter(activity).changeAdapter(PostTopicActivity.getTribes(activity));
    }
}
