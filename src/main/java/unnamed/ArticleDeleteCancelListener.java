/*
 * Click handler that only dismisses the given MaterialDialog, so picking it sends no delete
 * request and leaves the article as it was.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.service.DeleteArticleService;

import me.drakeet.materialdialog.MaterialDialog;

public class ArticleDeleteCancelListener implements View.OnClickListener {
    final DeleteArticleService service;
    final MaterialDialog dialog;

    public ArticleDeleteCancelListener(DeleteArticleService service, MaterialDialog dialog) {
        this.service = service;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
