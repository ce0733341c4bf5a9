/*
 * Handles the result of an update check started from the about screen. It closes the activity's
 * update dialog, then builds a fresh confirm dialog whose button closes it through
 * DismissDialogListener, then acts on the status code.
 */
package unnamed;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.seltavex.apollo.ui.AboutZjyActivity;
import com.seltavex.apollo.utils.LogUtils;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 检查更新的回调接口
 */
public class AboutUpdateListener implements UmengUpdateListener
{
	final AboutZjyActivity activity;

	public AboutUpdateListener(AboutZjyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onUpdateReturned(int i, final UpdateResponse updateResponse)
	{
		// Runs first for every status, so the update dialog closes even when the code matches no
		// case.
		AboutZjyActivity.getUpdateDialog(activity).dismiss();
		
		// A new confirm dialog is built on each callback and stored on the activity before the
		// switch, because cases 1 and 3 show it and DismissDialogListener later fetches it from
		// the activity.
		AboutZjyActivity.setConfirmDialog(activity, new MaterialDialog(activity));
		AboutZjyActivity.getConfirmDialog(activity).setTitle("提示");
		AboutZjyActivity.getConfirmDialog(activity).setPositiveButton("确定", new DismissDialogListener(this));
		
		// Codes other than 0 to 3 match no case, so no message is shown.
		switch (i) {
	    case 0:  // has update
	    	UmengUpdateAgent.showUpdateDialog(activity, updateResponse);
	        break;
	    case 1:  // has no update
	    	AboutZjyActivity.getConfirmDialog(activity).setMessage("目前已经是最新版本");
	    	AboutZjyActivity.getConfirmDialog(activity).show();
	    	break;
	    case 2:  // none wifi
	        LogUtils.d("没有wifi连接， 只在wifi下更新");
	        break;
	    case 3:  // time out
	    	AboutZjyActivity.getConfirmDialog(activity).setMessage("链接超时");
	    	AboutZjyActivity.getConfirmDialog(activity).show();
	        break;
		}
	}
}
