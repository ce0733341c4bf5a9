/*
 * Exercises messaging against a local server whose store the tests fill directly. Messages and
 * invitations are added to store(), the app fetches them into its local database, and the tests
 * read both the screens and the two stores. Helpers build server records, open the message centre
 * and its notifications tab, and reach rows by their on-screen child index, so rows are read only
 * after the list has laid them out. Conversations are reached through the main screen first,
 * because the waits count the unread messages it has fetched into the local dao before the centre
 * reads them.
 */
package com.seltavex.apollo;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.db.PrivateMessageDao;
import com.seltavex.apollo.service.UserService;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.ChoiceContactActivity;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.MessageActivity;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.UserManager;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.authorize.AuthorizeActivity;
import cn.sharesdk.sina.weibo.SinaWeibo;
import server.ApolloServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J60–J65: the message centre, invitations, chat, the unread badge, push clicks, Weibo authorisation. */
public class MessageTest extends AppTest {

    /** A message from one user to another, waiting on the server for the recipient. */
    private static void received(Store.User from, Store.User to, String content) {
        // Fields are set on a fresh store record with an id from the store's message counter; the
        // recipient is the owner and the sender is the other party.
        Store.Message m = new Store.Message();
        m.id = store().nextId("message");
        m.ownerId = to.uid;
        m.otherId = from.uid;
        m.type = 1;
        m.content = content;
        // Adding the id to the clock keeps two messages made within one millisecond from sharing a
        // date.
        m.createDate = System.currentTimeMillis() + m.id;
        store().messages.add(m);
    }

    /** An invitation as Tribe.inviteJoin (type 1001) or Activities.inviteJoin (type 2001) leaves it. */
    private static Store.Notify invite(Store.User from, Store.User to, int type, long pId, String pName) {
        // The type passed in decides the kind of invitation; pId and pName carry the invited
        // tribe's or activity's id and name, which the rows show and link to.
        Store.Notify n = new Store.Notify();
        n.id = store().nextId("notify");
        n.type = type;
        n.fromUserId = from.uid;
        n.toUserId = to.uid;
        n.pId = pId;
        n.pName = pName;
        n.content = "邀请";
        // As with messages, the id is added to the clock; the notification rows are read newest
        // first, so invitations made later in a test sit higher in the list.
        n.createDate = System.currentTimeMillis() + n.id;
        store().notifies.add(n);
        return n;
    }

    /**
     * The app's local database, separate from the server store; its counts show what the app has
     * fetched or saved.
     */
    private static PrivateMessageDao messages() {
        return MyApplication.getDaoSession(app()).getPrivateMessageDao();
    }

    private static MessageActivity messageCentre() {
        return start(MessageActivity.class);
    }

    /** The notifications tab, once the server's notifications are listed. */
    private static ListView notifications(final MessageActivity centre, final int count) throws Exception {
        ((RadioButton) centre.findViewById(R.id.rb_msg_type2)).performClick();
        final ListView list = (ListView) centre.findViewById(R.id.my_list);
        // Both counts are awaited because the adapter can hold the rows before the list has child
        // views, and row() reads child views.
        waitFor(() -> list.getAdapter().getCount() == count && list.getChildCount() == count);
        return list;
    }

    /**
     * The position is a child index, so it matches the adapter position only while the list shows
     * its first row at the top.
     */
    private static TextView row(ListView list, int position, int id) {
        return (TextView) list.getChildAt(position).findViewById(id);
    }

    @Test
    public void unreadMessagesAreFetchedAtStartAndCountedOnTheBadgeUntilRead() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李");
        Store.User zhang = user("老张");
        received(li, me, "你好");
        received(zhang, me, "周末爬山");
        received(li, me, "在吗");
        ActivityController<MainActivity> started;
        // the network is slower than the first frames, which show the menu and its badge
        synchronized (store()) {
            started = Robolectric.buildActivity(MainActivity.class).setup();
            idle(100);
        }
        final MainActivity main = started.get();
        assertEquals(View.INVISIBLE, main.mMessageNum.getVisibility());
        // Three messages from two senders: all three are stored locally, and the badge counts each
        // unread message, not each sender.
        waitFor(() -> messages().count() == 3 && main.mMessageNum != null && "3".equals(main.mMessageNum.getText().toString()));
        show(main);
        assertEquals(View.VISIBLE, main.mMessageNum.getVisibility());
        assertEquals("小李", UserManager.mUserList.get(li.uid).getNickName());
        // Fetching marks every server message as delivered.
        assertTrue(store().messages.stream().allMatch(m -> m.delivered));

        ((View) main.mMessageNum.getParent()).performClick();
        MessageActivity centre = next(main, MessageActivity.class);
        ListView rows = (ListView) centre.findViewById(R.id.my_list);
        // The three messages group into two conversations, one per sender.
        waitFor(() -> rows.getChildCount() == 2);
        show(centre);
        assertEquals("小李", row(rows, 0, R.id.txt_name_privatemessage_item).getText().toString());
        shadowOf(rows).performItemClick(0);
        show(next(centre, PrivateMessageDetailActivity.class));
        // Reading the conversation with li marks its two messages read; pausing and resuming the
        // main screen recounts, leaving 3 - 2 = 1 on the badge.
        started.pause().resume();
        assertEquals("1", main.mMessageNum.getText().toString());
    }

    @Test
    public void messageCentreShowsConversationsAndNotificationsAndStartsNewOnes() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李");
        Store.User zhang = user("老张");
        received(li, me, "你好");
        received(zhang, me, "周末爬山");
        Store.User wang = user("小王");
        store().follow(me.uid, wang.uid);
        start(MainActivity.class);
        // Only the two messages are fetched here; the invitation is added afterwards and reaches
        // the app when the notifications tab loads.
        waitFor(() -> messages().count() == 2);
        Store.Tribe hikers = store().addTribe(zhang.uid, "驴友部落", "爬山", 0);
        invite(zhang, me, 1001, hikers.tid, hikers.name);

        MessageActivity centre = messageCentre();
        final ListView list = (ListView) centre.findViewById(R.id.my_list);
        waitFor(() -> list.getChildCount() == 2);
        show(centre);
        assertEquals("你好", row(list, 0, R.id.txt_action_privatemessage_item).getText().toString());
        assertEquals("周末爬山", row(list, 1, R.id.txt_action_privatemessage_item).getText().toString());

        notifications(centre, 1);
        show(centre);
        assertEquals("老张", row(list, 0, R.id.txt_invite_from_invite_item).getText().toString());
        assertEquals("驴友部落", row(list, 0, R.id.txt_tribe_invite_item).getText().toString());
        // The listed notification is also saved in the local notify table.
        assertEquals(1, MyApplication.getDaoSession(app()).getNotifyDao().count());
        shadowOf(list).performItemClick(0);
        // Clicking the row itself opens nothing; the inviter's name and the tribe name are the
        // links, as a later test shows.
        assertNull(shadowOf(centre).getNextStartedActivity());

        ((RadioButton) centre.findViewById(R.id.rb_msg_type1)).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // wang is the only user followed, so the picker's first row opens a chat with him, and
        // sending makes a third local message.
        shadowOf(centre).clickMenuItem(R.id.create_private_message);
        ChoiceContactActivity contacts = next(centre, ChoiceContactActivity.class);
        final ListView people = (ListView) contacts.findViewById(R.id.contact_choice_list_view);
        waitFor(() -> people.getChildCount() > 0);
        show(contacts);
        shadowOf(people).performItemClick(0);
        PrivateMessageDetailActivity chat = next(contacts, PrivateMessageDetailActivity.class);
        assertEquals("小王", chat.getSupportActionBar().getTitle());
        send(chat, "你好");
        waitFor(() -> messages().count() == 3);
        show(chat);
        assertTrue(store().messages.stream().anyMatch(m -> m.ownerId == wang.uid && "你好".equals(m.content)));
    }

    @Test
    public void invitationsAreAcceptedOrRefusedAndStayAnsweredAfterReopening() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李");
        Store.Tribe hikers = store().addTribe(li.uid, "驴友部落", "爬山", 0);
        Store.Tribe cooks = store().addTribe(li.uid, "厨艺部落", "做饭", 1);
        Store.Article walk = article(hikers, li, 1, "周末徒步", "周末徒步");
        invite(li, me, 1001, hikers.tid, hikers.name);
        invite(li, me, 1001, cooks.tid, cooks.name);
        invite(li, me, 2001, walk.id, walk.title);

        MessageActivity centre = messageCentre();
        ListView list = notifications(centre, 3);
        show(centre);
        // newest first: the activity, then the two tribes
        assertEquals("邀请您参加", row(list, 0, R.id.txt_focus_invite_item).getText().toString());
        // Activity invitations get no accept or refuse buttons; only the tribe invitations at rows
        // 1 and 2 can be answered.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.layout_btnBox_invite_item).getVisibility());
        assertEquals("厨艺部落", row(list, 1, R.id.txt_tribe_invite_item).getText().toString());
        // Row 1 is the cooks tribe, made second, and row 2 is the hikers tribe; accepting adds the
        // user to the server tribe's members, and refusing leaves them out.
        row(list, 1, R.id.txt_agree_invite_item).performClick();
        row(list, 2, R.id.txt_refuse_invite_item).performClick();
        final ListView shown = list;
        waitFor(() -> "已同意".equals(row(shown, 1, R.id.txt_invite_status_invite_item).getText().toString())
                && "已拒绝".equals(row(shown, 2, R.id.txt_invite_status_invite_item).getText().toString()));
        show(centre);
        assertTrue(cooks.members.contains(me.uid));
        assertFalse(hikers.members.contains(me.uid));

        // A freshly started centre must show the same answers with the buttons hidden, so the
        // answer outlives the first screen.
        list = notifications(messageCentre(), 3);
        assertEquals("已同意", row(list, 1, R.id.txt_invite_status_invite_item).getText().toString());
        assertEquals("已拒绝", row(list, 2, R.id.txt_invite_status_invite_item).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layout_btnBox_invite_item).getVisibility());
    }

    @Test
    public void invitationAnswersAndLinksFollowWhatTheServerAndTheInvitationHold() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李");
        Store.Tribe hikers = store().addTribe(li.uid, "驴友部落", "爬山", 0);
        Store.Tribe cooks = store().addTribe(li.uid, "厨艺部落", "做饭", 0);
        Store.Tribe gone = store().addTribe(li.uid, "解散部落", "", 0);
        Store.Article walk = article(hikers, li, 1, "周末徒步", "周末徒步");
        invite(li, me, 1001, hikers.tid, hikers.name);
        invite(li, me, 1001, cooks.tid, cooks.name);
        invite(li, me, 1001, gone.tid, gone.name);
        invite(li, me, 2001, walk.id, walk.title);
        // The removed tribe keeps its invitation, and the user is already in the other two tribes,
        // so each answer gets a different server reply.
        store().tribes.remove(gone.tid);
        hikers.members.add(me.uid);
        cooks.members.add(me.uid);

        // Newest first: row 0 is the activity, row 1 the removed tribe, row 2 cooks and row 3
        // hikers.
        MessageActivity centre = messageCentre();
        final ListView list = notifications(centre, 4);
        // Accepting the removed tribe fails with a toast and leaves the buttons in place for
        // another try.
        row(list, 1, R.id.txt_agree_invite_item).performClick();
        waitForToast("部落不存在");
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.layout_btnBox_invite_item).getVisibility());
        row(list, 1, R.id.txt_tribe_invite_item).performClick();
        assertEquals("您访问的部落不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(centre).getNextStartedActivity());

        row(list, 2, R.id.txt_refuse_invite_item).performClick();
        row(list, 3, R.id.txt_agree_invite_item).performClick();
        // Both answers go through, with a status that adds that the user had already joined.
        waitFor(() -> "已拒绝，您已加入过该部落".equals(row(list, 2, R.id.txt_invite_status_invite_item).getText().toString())
                && "已同意，您已加入过该部落".equals(row(list, 3, R.id.txt_invite_status_invite_item).getText().toString()));
        show(centre);

        // The inviter's name opens their profile, a tribe invitation's name opens that tribe, and
        // an activity invitation's name opens the activity.
        row(list, 0, R.id.txt_invite_from_invite_item).performClick();
        final UserInfoActivity inviter = next(centre, UserInfoActivity.class);
        waitFor(() -> show(inviter).contains("小李"));
        row(list, 2, R.id.txt_tribe_invite_item).performClick();
        final TribeDetailActivity tribe = next(centre, TribeDetailActivity.class);
        waitFor(() -> show(tribe).contains("厨艺部落"));
        row(list, 0, R.id.txt_tribe_invite_item).performClick();
        final ActivitiesDetailActivity act = next(centre, ActivitiesDetailActivity.class);
        waitFor(() -> show(act).contains("周末徒步"));
    }

    /** Starts the app logged in, lets it fetch the unread messages, and opens the first conversation. */
    private static PrivateMessageDetailActivity firstConversation(int unread) throws Exception {
        // unread must equal the number of messages made for the user, since the wait counts every
        // local message.
        start(MainActivity.class);
        waitFor(() -> messages().count() == unread);
        MessageActivity centre = messageCentre();
        final ListView rows = (ListView) centre.findViewById(R.id.my_list);
        waitFor(() -> rows.getChildCount() > 0);
        shadowOf(rows).performItemClick(0);
        PrivateMessageDetailActivity chat = next(centre, PrivateMessageDetailActivity.class);
        final ListView list = (ListView) chat.findViewById(R.id.list_view);
        // The chat is returned once its list has an adapter; its rows may not be laid out yet.
        waitFor(() -> list.getAdapter() != null);
        return chat;
    }

    /** The finger moves the list down a little: true once it holds that many messages. */
    private static boolean scrolledUpTill(ListView list, int count) {
        // A negative distance scrolls toward the top; under waitFor the scroll repeats until the
        // list has paged in enough older messages.
        list.scrollListBy(-60);
        return list.getCount() == count;
    }

    private static String content(ListView list, int position) {
        return ((PrivateMessage) list.getAdapter().getItem(position)).getContent();
    }

    @Test
    public void chatShowsTheLatestMessagesPagesInOlderOnesAndSends() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李");
        for (int i = 1; i <= 25; i++) {
            received(li, me, "消息" + i);
        }
        PrivateMessageDetailActivity chat = firstConversation(25);
        final ListView list = (ListView) chat.findViewById(R.id.list_view);
        show(chat);
        assertEquals("小李", chat.getSupportActionBar().getTitle());
        // Of 25 messages only the latest ten load at first, 16 to 25, so row 0 holds 消息16.
        assertEquals(10, list.getCount());
        assertEquals("消息16", content(list, 0));
        waitFor(() -> list.getLastVisiblePosition() == 9);
        // Opening the chat leaves no local message with status 0.
        assertEquals(0, messages().queryBuilder().where(PrivateMessageDao.Properties.Status.eq(0)).count());

        // scrolling up: once row 1 is the first one shown, the next older page comes in front
        waitFor(() -> scrolledUpTill(list, 20));
        assertEquals("消息6", content(list, 0));
        waitFor(() -> scrolledUpTill(list, 25));
        assertEquals("消息1", content(list, 0));
        assertEquals("消息25", content(list, 24));

        // The list is moved to its last row before sending, so the sent message is expected to
        // become the new last row.
        list.setSelection(24);
        waitFor(() -> list.getLastVisiblePosition() == 24);
        send(chat, "好的，周末见");
        // The input is cleared at once, before the server answers.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input_edit)).getText().toString());
        waitFor(() -> list.getCount() == 26 && messages().count() == 26);
        assertEquals("好的，周末见", content(list, 25));
        show(chat);
        // Only the sent message has type 2, so unique() finds it; its uid is the other party, li,
        // not the sender.
        PrivateMessage sent = messages().queryBuilder().where(PrivateMessageDao.Properties.Type.eq(2)).unique();
        assertEquals("好的，周末见", sent.getContent());
        assertEquals(li.uid, sent.getUid().longValue());
        // On the server the message is stored for li, who has not fetched it yet, so it is not
        // marked delivered.
        Store.Message inbox = store().messages.get(store().messages.size() - 2);
        assertEquals(li.uid, inbox.ownerId);
        assertEquals("好的，周末见", inbox.content);
        assertFalse(inbox.delivered);
    }

    private static View lastRow(ListView list, int id) {
        // The last child view, which is the newest message while the list shows its end.
        return list.getChildAt(list.getChildCount() - 1).findViewById(id);
    }

    private static void send(PrivateMessageDetailActivity chat, String text) {
        type(chat, R.id.chat_input_edit, text);
        chat.findViewById(R.id.chat_input_send_button).performClick();
    }

    @Test
    public void aMessageTheServerRefusesIsResentAndTheCentreToldWhy() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李");
        received(li, me, "你好");
        PrivateMessageDetailActivity chat = firstConversation(1);
        final ListView list = (ListView) chat.findViewById(R.id.list_view);
        // Replacing the user's server token makes the server refuse the next request, while the
        // app keeps the old token.
        String token = me.token;
        me.token = Store.newToken();
        send(chat, "在吗");
        // A refused message stays in the list with its reload icon shown but is not saved locally,
        // so the local count stays at 1.
        waitFor(() -> list.getChildCount() == 2 && lastRow(list, R.id.font_reload).getVisibility() == View.VISIBLE);
        show(chat);
        assertEquals("发送消息失败。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, messages().count());
        // The centre's next request is refused the same way and asks for a new login.
        messageCentre();
        waitForToast("请重新登录");

        // With the old token back, the reload icon resends the same message, which is then saved
        // locally and stored on the server.
        me.token = token;
        lastRow(list, R.id.font_reload).performClick();
        waitFor(() -> messages().count() == 2);
        show(chat);
        assertEquals(View.GONE, lastRow(list, R.id.font_reload).getVisibility());
        assertEquals("在吗", messages().queryBuilder().where(PrivateMessageDao.Properties.Type.eq(2)).unique().getContent());
        assertTrue(store().messages.stream().anyMatch(m -> m.ownerId == li.uid && "在吗".equals(m.content)));
    }

    @Test
    public void withoutTheServerTheCentreAndTheChatSaySoAndOfferResending() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李");
        received(li, me, "你好");
        PrivateMessageDetailActivity chat = firstConversation(1);
        final ListView list = (ListView) chat.findViewById(R.id.list_view);
        // A blank message is refused before any request.
        send(chat, " ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The port is kept so the finally block restarts the server on the same port whatever the
        // test's outcome.
        int port = server.port();
        server.stop();
        try {
            MessageActivity centre = messageCentre();
            waitForToast(app().getString(R.string.net_err));
            ((RadioButton) centre.findViewById(R.id.rb_msg_type2)).performClick();
            // With no server the notifications tab shows its empty text.
            final TextView empty = (TextView) centre.findViewById(R.id.empty);
            assertEquals("暂时还没有收到通知", empty.getText().toString());
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            send(chat, "在吗");
            waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast())
                    && list.getChildCount() == 2 && lastRow(list, R.id.font_reload).getVisibility() == View.VISIBLE);
            // The toast is reset so the wait below sees a new failure, not the earlier one.
            ShadowToast.reset();
            lastRow(list, R.id.font_reload).performClick();
            // The reload icon hides while the resend is under way and comes back when it fails.
            assertEquals(View.GONE, lastRow(list, R.id.font_reload).getVisibility());
            waitForToast("发送失败");
            assertEquals(View.VISIBLE, lastRow(list, R.id.font_reload).getVisibility());
        } finally {
            server = ApolloServer.start(port);
        }
        // Neither failed send was saved; only the received message is in the local database.
        assertEquals(1, messages().count());
    }

    @Test
    public void aClickedPushNotificationShowsItsText() throws Exception {
        loggedIn("13800000001", "老王");
        MainActivity main = start(MainActivity.class);
        UMessage pushed = new UMessage();
        pushed.custom = "驴友部落有新活动";
        // A clicked push message with custom text shows that text as a toast.
        PushAgent.getInstance(main).handleClick(main, pushed);
        assertEquals("驴友部落有新活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboAuthorisationPageOffersToFollowAndSignsIn() throws Exception {
        // No one is logged in here, so clicking the badge's parent sends the guest to the login
        // screen.
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> main.mMessageNum != null);
        ((View) main.mMessageNum.getParent()).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.btnUserLoginQQ).performClick();
        AuthorizeActivity page = next(login, AuthorizeActivity.class);
        // The QQ authorisation page has no follow option; Back closes it before the Weibo page is
        // opened.
        assertNull(find(page.getWindow().getDecorView(), "关注官方微博"));
        page.onBackPressed();

        login.findViewById(R.id.btnUserLoginSina).performClick();
        page = next(login, AuthorizeActivity.class);
        show(page);
        View decor = page.getWindow().getDecorView();
        // On the Weibo page two title views are hidden and the follow box starts checked.
        assertEquals(View.GONE, find(decor, "授权服务").getVisibility());
        assertEquals(View.GONE, find(decor, "SinaWeibo 授权").getVisibility());
        CheckedTextView follow = (CheckedTextView) find(decor, "关注官方微博");
        assertTrue(follow.isChecked());
        follow.performClick();
        assertFalse(follow.isChecked());
        // the soft keyboard takes 200 px of the page, then goes
        View body = (View) follow.getParent().getParent();
        body.layout(body.getLeft(), body.getTop(), body.getRight(), body.getBottom() - 200);
        assertEquals(View.GONE, follow.getVisibility());
        body.layout(body.getLeft(), body.getTop(), body.getRight(), body.getBottom() + 200);
        assertEquals(View.VISIBLE, follow.getVisibility());

        // Authorising closes the page and signs in as the store user bound to that Weibo account,
        // leaving UserService as the platform's listener.
        find(decor, "授权").performClick();
        assertTrue(page.isFinishing());
        waitForToast("登陆成功");
        assertEquals(store().userByBinding("SinaWeibo", "wb10001").uid, ConstantUtils.CUR_USER.getUid().longValue());
        assertTrue(ShareSDK.getPlatform(SinaWeibo.NAME).getPlatformActionListener() instanceof UserService);
    }
}
