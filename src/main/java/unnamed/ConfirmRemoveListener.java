/*
 * Serves as both the dialog's confirm button and the service's removal callback. A click registers
 * this object on FriendService, starts the removal and closes the dialog. The service's later
 * callback takes the member out of the adapter's list and redraws it.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.service.FriendService;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Positive button of the remove-member dialog: removes the member from the tribe, and once the
 * server confirms, from the list.
 */
public class ConfirmRemoveListener implements View.OnClickListener, FriendService.OnRemoveCallBackListener {
    final FriendsAdapter adapter;
    final FriendService service;
    final Member member;
    final MaterialDialog dialog;

    public ConfirmRemoveListener(FriendsAdapter adapter, FriendService service, Member member, MaterialDialog dialog) {
        this.adapter = adapter;
        this.service = service;
        this.member = member;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Registered before removeUserJoin so the service's result reaches this instance.
        service.setOnRemoveCallBackListener(this);
        service.removeUserJoin(member);
        dialog.dismiss();
    }

    @Override
    public void onCallBack(Member member) {
        // List.remove uses equals, so the member the service hands back must match an entry in the
        // list.
        FriendsAdapter.getMembers(adapter).remove(member);
        adapter.notifyDataSetChanged();
    }
}
