/*
 * Click handler for the main screen's message button. It opens login or messages depending on
 * whether a current user is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.MessageActivity;
import com.seltavex.apollo.utils.ConstantUtils;

public class MessageButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    public MessageButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null user and a user with uid 0 both count as logged out; for example, a user object
        // with uid 0 still goes to LoginActivity.
        if (ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0)  {
            Intent toLogin = new Intent(activity, LoginActivity.class);
            activity.startActivity(toLogin);
        } else {
            Intent toMessage = new Intent(activity, MessageActivity.class);
            activity.startActivity(toMessage);
        }
    }
}
