/*
 * Handles taps on a friend item's followed-state button. In edit mode the tap opens the
 * remove-member dialog. For a followed user it shows a MaterialDialog asking for confirmation when
 * someone is logged in, and otherwise opens LoginActivity. Confirming starts the button's loading
 * through UnfollowConfirmListener, whose action and finish callbacks reach back into this
 * listener's fields.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dd.CircularProgressButton;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.utils.ConstantUtils;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * on click to cancel follow
 */
public class UnfollowClickListener implements View.OnClickListener{
    final FriendsAdapter adapter;
    final Member member;
    final FriendService service;
    final User user;
    final CircularProgressButton button;
    final CircularProgressButton secondButton;
    /**
     * The fields are package-visible so that the confirm, action and finish helpers can read the
     * service, member, user and buttons.
     */
    public UnfollowClickListener(FriendsAdapter adapter, Member member, FriendService service, User user, CircularProgressButton button, CircularProgressButton secondButton)
    {
        this.adapter=adapter;
        this.member=member;
        this.service=service;
        this.user=user;
        this.button=button;
        this.secondButton=secondButton;
    }
    @Override
    public void onClick(View v) {
        if(FriendsAdapter.isEditStatus)
            FriendsAdapter.removeMemberDialogFor(adapter,member,service);
        else if(user.getIsFollow()==1){
            // A login counts only if CUR_USER is set and has a non-zero uid; if either check
            // fails, the user is sent to the login screen instead.
            if(ConstantUtils.CUR_USER!=null&&ConstantUtils.CUR_USER.getUid()!=0) {
                final MaterialDialog dialog = new MaterialDialog(FriendsAdapter.getContext(adapter));
                dialog.setTitle("提醒");
                dialog.setTitleColorByResId(R.color.light_blue);
                dialog.setMessage("您确定要取消关注吗？");
                dialog.setNegativeButton("取消", new CancelDialogListener(this,dialog));
                dialog.setPositiveButton("确定", new UnfollowConfirmListener(this,dialog));
                // Touching outside the dialog closes it just as Cancel does, and no unfollow
                // request is sent.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }else{
                /*
                show login
                 */
                Intent intent=new Intent(FriendsAdapter.getContext(adapter), LoginActivity.class);
                FriendsAdapter.getContext(adapter).startActivity(intent);
            }
        }
    }
}
