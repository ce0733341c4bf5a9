/*
 * Click handler that only finishes the password-editing activity it was built with.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.EditPwdActivity;

public class CloseActivityListener implements View.OnClickListener {
    final EditPwdActivity activity;

    public CloseActivityListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
