/*
 * Routes a tap on a tribe row according to the Tribe stored in the view's tag. The owner opens
 * CreateTribeActivity, a non-member joins the tribe, and a member gets the exit dialog. Joining
 * and leaving go through the adapter's tribe service, with a callback holding this listener and
 * the tribe.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.common.adapter.TribeListAdapter;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.CreateTribeActivity;
import com.seltavex.apollo.utils.ConstantUtils;

/**
 * 部落item点击跳转到对应界面
 */
public class TribeItemClickListener implements View.OnClickListener {
    final TribeListAdapter adapter;

    private TribeItemClickListener(TribeListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The marker argument is ignored; this public constructor only forwards to the private one.
     */
    public TribeItemClickListener(TribeListAdapter adapter, TribeListAccessMarker marker) {
        this(adapter);
    }

    @Override
    public void onClick(View v) {
        Tribe tribe = (Tribe) v.getTag();
        // 如果是自己的部落，跳转到编辑界面。
        if (tribe.getIsOwner() == 1) {
            // The tribe reaches the edit screen through this shared static field, not an intent
            // extra, so it is set before startActivity.
            ConstantUtils.CUR_TRIBE = tribe;
            Intent intent = new Intent(TribeListAdapter.getContext(adapter), CreateTribeActivity.class);
            TribeListAdapter.getContext(adapter).startActivity(intent);
        } else if (tribe.getIsJoin() == 0) {// 还没加入部落就可以直接加入
            TribeListAdapter.getTribeService(adapter).joinTribe(tribe);
            TribeListAdapter.getTribeService(adapter).setJoinTribeCallBack(new JoinTribeCallback(this, tribe));
        } else if (tribe.getIsJoin() == 1) {// 已经加入的可以直接退出
            TribeListAdapter.getTribeService(adapter).showExitTribeDialog(tribe);
            TribeListAdapter.getTribeService(adapter).setExitTribeCallBack(new ExitTribeCallback(this, tribe));
        }
    }
}
