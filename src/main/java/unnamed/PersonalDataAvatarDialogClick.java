/*
 * Handles the avatar source dialog in EditPersonalDataActivity. Position 0 opens the camera
 * through the activity's mAddHeadPhotoService and stores the returned value with setCameraPhoto,
 * and position 1 opens the album. Both paths then close the dialog, while any other position does
 * nothing and leaves it open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.EditPersonalDataActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class PersonalDataAvatarDialogClick implements AdapterView.OnItemClickListener {
    final MaterialDialog dialog;
    final EditPersonalDataActivity activity;

    public PersonalDataAvatarDialogClick(final EditPersonalDataActivity activity, final MaterialDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position){
            case 0: //拍照
                EditPersonalDataActivity.setCameraPhoto(
                        this.activity,
                        this.activity.mAddHeadPhotoService.openCamera()
                );
                this.dialog.dismiss();
                break;
            case 1: //相册选择
                this.activity.mAddHeadPhotoService.openAlbum();
                this.dialog.dismiss();
                break;
        }
    }
}
