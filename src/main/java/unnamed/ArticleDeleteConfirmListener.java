/*
 * Click handler for the confirm button of an article delete dialog: it starts the delete through
 * the service, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.service.DeleteArticleService;

import me.drakeet.materialdialog.MaterialDialog;

public class ArticleDeleteConfirmListener implements View.OnClickListener {
    final DeleteArticleService service;
    final MaterialDialog dialog;

    public ArticleDeleteConfirmListener(DeleteArticleService service, MaterialDialog dialog) {
        this.service = service;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The delete is started before the dialog closes; sendDelete is a static entry point that
        // takes the service instance as its argument.
        DeleteArticleService.sendDelete(service);
        dialog.dismiss();
    }
}
