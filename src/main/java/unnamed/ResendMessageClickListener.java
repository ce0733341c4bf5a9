/*
 * Resend handler for one private message in the detail list. It hides the button and posts the
 * message content, with authentication, to the send endpoint. ResendMessageCallBack then decides
 * from the reply whether the button comes back.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.UrlUtils;

import org.apache.http.message.BasicNameValuePair;

class ResendMessageClickListener implements View.OnClickListener {
    final PrivateMessageDetailAdapter adapter;
    final Button button;
    final PrivateMessage message;

    ResendMessageClickListener(PrivateMessageDetailAdapter adapter, Button button, PrivateMessage message) {
        this.adapter = adapter;
        this.button = button;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // The button is hidden before the request so it cannot be tapped again while the request
        // is pending; the callback shows it again on failure.
        button.setVisibility(View.GONE);
        HttpUtils.postWithAuth(UrlUtils.Message.send,
                               new ResendMessageCallBack(this),
                               new BasicNameValuePair("toUserId", "" + PrivateMessageDetailActivity.getUser(adapter.activity).getUid()),
                               new BasicNameValuePair("content", message.getContent()));
    }
}
