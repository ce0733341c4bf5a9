/*
 * On click, closes the confirm dialog the about screen holds, reaching the activity through the
 * AboutUpdateListener that created this listener; the dialog is looked up at click time.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.AboutZjyActivity;

class DismissDialogListener implements View.OnClickListener
{
	final AboutUpdateListener  owner;
	
	DismissDialogListener(AboutUpdateListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		AboutZjyActivity.getConfirmDialog(owner.activity).dismiss();
	}
}
