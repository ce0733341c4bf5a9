/*
 * Opens TribeDetailActivity for a tapped cell of the fragment's grid tribes, sending that Tribe as
 * the "tribe" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment1;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class TribeGridItemClickListener implements AdapterView.OnItemClickListener {
    //the target fragment
    final MainTribeFragment1 fragment;

    public TribeGridItemClickListener(MainTribeFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as-is, so the grid's adapter must present the grid list in the same
        // order with no header cell.
        Tribe tribe = MainTribeFragment1.getGridTribes(fragment).get(position);
        Intent intent = new Intent(MainTribeFragment1.getActivity(fragment), TribeDetailActivity.class);
        intent.putExtra("tribe",tribe);
        fragment.startActivity(intent);
    }
}
