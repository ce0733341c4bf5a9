/*
 * Click handler that dismisses, via DialogUtil, the dialog belonging to the clicked view's
 * Context.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.utils.DialogUtil;

public final class DialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogUtil.removeDialog(v.getContext());
    }
}
