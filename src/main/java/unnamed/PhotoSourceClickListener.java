/*
 * Handles a tap in a photo-source list shown in a dialog. Row 0 opens the camera through the
 * activity's photo helper and stores what openCamera returns on the activity with setCameraOutput.
 * Row 1 opens the album through the same helper. The dialog is dismissed after either choice.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.PostActivitiesActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class PhotoSourceClickListener implements AdapterView.OnItemClickListener {
    final PostActivitiesActivity activity;
    final MaterialDialog dialog;

    public PhotoSourceClickListener(PostActivitiesActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Any position other than 0 or 1 matches no case, so nothing happens and the dialog stays
        // open.
        switch (position) {
            case 0: // 相机
                // The value returned by openCamera is passed straight to setCameraOutput, so the
                // helper call runs before the store.
                PostActivitiesActivity.setCameraOutput(
                    activity,
                    PostActivitiesActivity.getPhotoHelper(activity).openCamera());
                dialog.dismiss();
                break;
            case 1: // 相册
                PostActivitiesActivity.getPhotoHelper(activity).openAlbum();
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
