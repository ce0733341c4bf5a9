/*
 * A Handler bound to CropImageActivity whose handleMessage accepts code 1 and returns without
 * acting; any other code also falls through and does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltavex.apollo.ui.CropImageActivity;

public class CropImageHandler extends Handler {

    final CropImageActivity activity;

    public CropImageHandler(final CropImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:

                return;
        }
    }
}
