/*
 * Click handler that sends the user back to a new login screen: it finishes any login instance
 * held in the static field, starts a fresh one, then finishes the current screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.ui.FindPwdActivity2;
import com.seltavex.apollo.ui.LoginActivity;

public class BackToLoginListener implements View.OnClickListener {
    final FindPwdActivity2 activity;

    public BackToLoginListener(FindPwdActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing the old instance first keeps a second login screen from staying under the new
        // one.
        if (LoginActivity.mLoginActivity != null)
            LoginActivity.mLoginActivity.finish();
        Intent intent1 = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent1);

        activity.finish();
    }
}
