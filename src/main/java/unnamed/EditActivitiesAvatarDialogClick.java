/*
 * Handles the choice made in the avatar source dialog of EditActivitiesActivity. Position 0 starts
 * the camera and position 1 opens the album, each through the activity's photo service, and then
 * the dialog is closed. Any other position is ignored and leaves the dialog open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.EditActivitiesActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class EditActivitiesAvatarDialogClick implements AdapterView.OnItemClickListener {
    final MaterialDialog dialog;
    final EditActivitiesActivity activity;

    public EditActivitiesAvatarDialogClick(final EditActivitiesActivity activity,
                                           final MaterialDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position){
            case 0: //拍照
                // The value that openCamera returns goes back to the activity through
                // setCameraPhoto, a step the album path does not take.
                EditActivitiesActivity.setCameraPhoto(
                        this.activity,
                        EditActivitiesActivity.getPhotoService(this.activity).openCamera()
                );
                this.dialog.dismiss();
                break;
            case 1: //相册选择
                EditActivitiesActivity.getPhotoService(this.activity).openAlbum();
                this.dialog.dismiss();
                break;
        }
    }
}
