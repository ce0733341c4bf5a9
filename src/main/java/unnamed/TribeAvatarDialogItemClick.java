/*
 * Handles the avatar source dialog of CreateTribeActivity. Position 0 opens the camera through the
 * activity's photo service and stores the returned value with setCameraPhoto, and position 1 opens
 * the album. Both paths then dismiss the dialog, and any other position is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.CreateTribeActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class TribeAvatarDialogItemClick implements AdapterView.OnItemClickListener {
    final CreateTribeActivity activity;
    final MaterialDialog dialog;

    public TribeAvatarDialogItemClick(final CreateTribeActivity activity, final MaterialDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position){
            case 0: //拍照
                // Only the camera path passes a value back to the activity.
                CreateTribeActivity.setCameraPhoto(
                        this.activity,
                        CreateTribeActivity.getPhotoService(this.activity).openCamera()
                );
                this.dialog.dismiss();
                break;
            case 1: //相册
                CreateTribeActivity.getPhotoService(this.activity).openAlbum();
                this.dialog.dismiss();
                break;
        }
    }
}
