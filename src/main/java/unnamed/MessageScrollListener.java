/*
 * Pages older private messages into an open conversation as the user scrolls toward the top. When
 * the first visible row moves onto index 1, it queries the DAO for the conversation's uid, newest
 * first, skips offset times page size rows and takes one page. It then reverses that page, puts it
 * in front of the activity's list and posts message 2 to the activity.
 */
package unnamed;

import android.widget.AbsListView;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.db.PrivateMessageDao;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;

import java.util.Collections;
import java.util.List;

/**
 * Loads a page when scroll events begin reporting row 1, not row 0, as the first visible row.
 */
public class MessageScrollListener implements AbsListView.OnScrollListener {
    final MessageListLoader owner;
    /**
     * Starts at -1 so that a first scroll event already at row 1 also starts a load.
     */
    private int lastFirstVisibleItem = -1;

    public MessageScrollListener(PrivateMessageDetailActivity activity) {
        this.owner = new MessageListLoader(activity);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { }

    @Override
    public void onScroll(AbsListView  view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next older page and put it in front of the list
        boolean reachedRowOne = firstVisibleItem == 1 && lastFirstVisibleItem != 1;
        // The position is recorded on every event, so a load runs once per arrival: a run of 3, 2,
        // 1, 1 loads only on the first 1.
        lastFirstVisibleItem = firstVisibleItem;
        if(reachedRowOne){
            List<PrivateMessage> messages = PrivateMessageDetailActivity.getMessageDao(owner.activity)
                                                                        .queryBuilder()
                                                                        .where(PrivateMessageDao.Properties.Uid.eq(PrivateMessageDetailActivity.getPrivateMessage(owner.activity)
                                                                                                                                               .getUid()))
                                                                        .orderDesc(PrivateMessageDao.Properties.CreateDate)
                                                                        .offset(PrivateMessageDetailActivity.getOffset(owner.activity)
                                                                                                            * PrivateMessageDetailActivity.getPageSize(owner.activity))
                                                                        .limit(PrivateMessageDetailActivity.getPageSize(owner.activity))
                                                                        .list();
            // The counter advances after the query, so with page size 20, offset 0 returns the
            // newest 20 rows and the next load skips those and returns rows 21 to 40.
            PrivateMessageDetailActivity.incrementOffset(owner.activity);
            // Reversal puts the descending page into time order, so it can sit ahead of the newer
            // messages already shown.
            Collections.reverse(messages);
            PrivateMessageDetailActivity.getMessages(owner.activity).addAll(0, messages);
            UIHandler.sendEmptyMessage(2, owner.activity);
        }
    }
}
