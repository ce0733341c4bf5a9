/*
 * Opens a private message screen for the contact tapped in ChoiceContactActivity. The member comes
 * from the matched list while a search is active, and from the full sorted list otherwise. A new
 * PrivateMessage holding only that member's user id is passed to PrivateMessageDetailActivity
 * under "privateMessage".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.ChoiceContactActivity;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;

public class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ChoiceContactActivity activity;

    public ContactItemClickListener(ChoiceContactActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Member member = ChoiceContactActivity.getSortModels(activity).get(i);
        // During a search the rows show the matched members, so the position indexes that list
        // instead.
        if (ChoiceContactActivity.isSearched(activity)) {
            member = ChoiceContactActivity.getMatchedMembers(activity).get(i);
        }
        PrivateMessage dbMessage = new PrivateMessage();
        dbMessage.setUid(member.getUserId());
        Intent intent = new Intent(activity, PrivateMessageDetailActivity.class);
        intent.putExtra("privateMessage",
                dbMessage);
        activity.startActivity(intent);
    }
}
