/*
 * Opens a private-message screen for a tapped search result. It takes the Member at the clicked
 * position in the activity's members list, wraps its user id in a new PrivateMessage, and passes
 * that as the "privateMessage" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.GlobalSearchContactActivity;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;

public class GlobalSearchMemberClickListener implements AdapterView.OnItemClickListener {
    final GlobalSearchContactActivity activity;

    public GlobalSearchMemberClickListener(GlobalSearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into the same list that GlobalSearchCallBack
        // fills.
        Member member = GlobalSearchContactActivity.getMembers(activity).get(position);
        PrivateMessage pm = new PrivateMessage();
        // Only the user id is set on the PrivateMessage, so the next screen gets no other member
        // data from here.
        pm.setUid(member.getUserId());
        Intent intent = new Intent(activity, PrivateMessageDetailActivity.class);
        intent.putExtra("privateMessage", pm);
        activity.startActivity(intent);
    }
}
