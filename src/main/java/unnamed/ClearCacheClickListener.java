/*
 * Click handler for a dialog on the settings screen: it deletes the files directly inside Glide's
 * photo cache directory, logs each path, and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.ui.SettingActivity;
import com.seltavex.apollo.utils.LogUtils;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

public class ClearCacheClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final MaterialDialog dialog;

    public ClearCacheClickListener(final SettingActivity activity,
                                   final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        File cacheDir = Glide.getPhotoCacheDir(activity);
        // Only direct children are visited and there is no recursion into subdirectories. The
        // dialog closes whether or not any delete succeeded.
        if (cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            for (File file : files) {
                LogUtils.d(file.getPath());
                file.delete();
            }
        }
        dialog.dismiss();
    }
}
