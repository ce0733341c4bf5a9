/*
 * Notification click handler for push messages with a custom action: it shows the message's custom
 * text in a long toast, using the context it is given.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.seltavex.apollo.ui.MainActivity;

public class PushClickHandler extends UmengNotificationClickHandler {
    final MainActivity activity;

    public PushClickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        Toast.makeText(context, uMessage.custom, Toast.LENGTH_LONG).show();
    }
}
