/*
 * Opens TribeDetailActivity for the tapped row of MainTribeFragment1's tribe list, sending the
 * Tribe as the "tribe" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment1;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class TribeDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MainTribeFragment1 fragment;

    public TribeDetailItemClickListener(MainTribeFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 maps to no tribe and does nothing. Later rows are offset by one, so position
        // 3 reads index 2.
        if(position != 0){
            Tribe tribe = MainTribeFragment1.getTribes(fragment).get(position - 1);
            Intent intent = new Intent(MainTribeFragment1.getActivity(fragment), TribeDetailActivity.class);
            intent.putExtra("tribe",tribe);
            fragment.startActivity(intent);
        }
    }
}
