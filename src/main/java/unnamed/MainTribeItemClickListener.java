/*
 * Handles taps on MainTribeFragment's tribe list. It picks the tapped tribe from whichever of the
 * fragment's two lists is current, stores it in the shared static ConstantUtils.CUR_TRIBE and
 * opens TribeDetailActivity with a plain intent that carries no extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.utils.ConstantUtils;

public class MainTribeItemClickListener implements AdapterView.OnItemClickListener {
    //the target fragment
    final MainTribeFragment fragment;

    public MainTribeItemClickListener(MainTribeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays null when the current list type matches neither list, and that null is still
        // written to CUR_TRIBE before the activity starts.
        Tribe tribe = null;
        //区分点击的是哪一个列表
        if(MainTribeFragment.getCurrentListType(fragment) == MainTribeFragment.getFirstListType()) {
            tribe = MainTribeFragment.getFirstTribes(fragment).get(position);
        } else if(MainTribeFragment.getCurrentListType(fragment) == MainTribeFragment.getSecondListType()) {
            tribe = MainTribeFragment.getSecondTribes(fragment).get(position);
        }
        ConstantUtils.CUR_TRIBE = tribe;
        Intent intent = new Intent(MainTribeFragment.getActivity(fragment), TribeDetailActivity.class);
        fragment.startActivity(intent);
    }
}
