/*
 * Opens TribeDetailActivity for a tapped row whose data lives in the host activity's
 * mNewTribeList, copying the NewTribe's fields into a Tribe that travels on the intent under the
 * key "tribe".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.db.NewTribe;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment1;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class NewTribeItemClickListener implements AdapterView.OnItemClickListener {
    final MainTribeFragment1 fragment;

    public NewTribeItemClickListener(MainTribeFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes mNewTribeList directly, so the adapter's rows must line up one
        // to one with that list.
        NewTribe newTribe = MainTribeFragment1.getActivity(fragment).mNewTribeList.get(position);
        Intent intent = new Intent(MainTribeFragment1.getActivity(fragment), TribeDetailActivity.class);
        // The tribe goes through an intent extra here, not through a static field as in
        // MainTribeItemClickListener.
        intent.putExtra("tribe",
                new Tribe(newTribe.getTid(),
                        newTribe.getName(),
                        newTribe.getIsJoin(),
                        newTribe.getIntroduce(),
                        newTribe.getMemberCount(),
                        newTribe.getIsPrivate(),
                        newTribe.getIsOwner(),
                        newTribe.getPostCount(),
                        newTribe.getUpdateDate()));
        fragment.startActivity(intent);
    }
}
