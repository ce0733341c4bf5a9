/*
 * Robolectric tests drive the app's activity (event) screens against an in-process Store that each
 * test seeds beforehand and inspects afterwards. Static helpers create Store.Article records with
 * act(), add sign-ups with order(), turn a stored article into the Activities list row that
 * screens receive by intent, and open the detail screen only once its activity has loaded. Each
 * test then taps views, answers dialogs and waits for toasts or row counts before asserting on
 * both the screens and the Store. Some checks read state the app keeps statically, such as
 * ConstantUtils.CUR_MEMBER and TopicManager.mTopicList, so they must come after the taps that set
 * it.
 */
package com.seltavex.apollo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.ActInfoActivity;
import com.seltavex.apollo.ui.ActivitiesDetailJavascriptInterface;
import com.seltavex.apollo.ui.ActivitiesCommentActivity;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.ActivitiesJoinMemberActivity;
import com.seltavex.apollo.ui.ActivitiesWebDetailActivity;
import com.seltavex.apollo.ui.ConfirmOrderActivity;
import com.seltavex.apollo.ui.EditActivitiesActivity;
import com.seltavex.apollo.ui.InviteActivitiesMemberActivity;
import com.seltavex.apollo.ui.JoinActivitiesActivity;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.LookLocationActivity;
import com.seltavex.apollo.ui.MainActivitiesFragment;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.PostActivitiesActivity;
import com.seltavex.apollo.ui.TopicPicActivity;
import com.seltavex.apollo.ui.UserInfoActFragment;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41–J52: the activities (events) of the app, against the stand-in server. */
public class EventTest extends AppTest {

    /** An activity of the server in no tribe, stored as Activities.createAct stores one. */
    private static Store.Article act(Store.User owner, String title, double price) {
        // Passes a null tribe and type 1, the same type row() writes, and wraps the title in a
        // paragraph as the body; the detail test later looks for exactly that paragraph in the web
        // content.
        Store.Article a = article(null, owner, 1, title, "<p>" + title + "的内容</p>");
        a.endAddress = "凤凰古城";
        a.price = price;
        // Free activities get pay type 0 and priced ones 2: act(owner, "x", 50) stores payType 2,
        // while act(owner, "x", 0) stores 0.
        a.payType = price == 0 ? 0 : 2;
        return a;
    }

    /**
     * Adds a sign-up for count people by user u. Orders are keyed by uid in a.orders, so a second
     * order by the same user replaces the first.
     */
    private static void order(Store.Article a, Store.User u, int count) {
        Store.Order o = new Store.Order();
        o.actId = a.id;
        o.uid = u.uid;
        o.realName = "真名" + u.uid;
        // Name and phone come from the uid, so uid 4 gives a real name ending in 4 and phone
        // 13900000004; uid 14 would give the same phone, because only the last digit is used.
        o.phoneNumber = "1390000000" + (u.uid % 10);
        o.peopleCount = count;
        o.status = 4;
        a.orders.put(u.uid, o);
    }

    /** The activity as a list row carries it (Activities.getActList). */
    private static Activities row(Store.Article a) {
        // The creator must already be in store().users, since u.uid is read without a check.
        Store.User u = store().users.get(a.createUserId);
        // Builds the row by string concatenation, so titles and nicknames must hold no quotes. The
        // counters are zero and joinCount is taken from the Store at call time, so rows built
        // before later order() calls carry the older count.
        return GsonUtils.parse("{\"id\":" + a.id + ",\"type\":1,\"title\":\"" + a.title + "\",\"createUserId\":"
                + u.uid + ",\"createUserNickName\":\"" + u.nickName + "\",\"createUserIsFollow\":0,\"isLike\":0,"
                + "\"likeCount\":0,\"replyCount\":0,\"isShare\":0,\"shareCount\":0,\"actStartTime\":" + a.actStartTime + ",\"actEndTime\":"
                + a.actEndTime + ",\"endAddress\":\"" + a.endAddress + "\",\"price\":" + a.price
                + ",\"joinCount\":" + store().joinCount(a) + "}", Activities.class);
    }

    /** The detail screen as the tab opens it, once its activity has loaded. */
    private static ActivityController<ActivitiesDetailActivity> shown(Store.Article a) throws Exception {
        // The row goes in the "article" extra, the key the detail screen reads its activity from.
        Intent intent = new Intent(app(), ActivitiesDetailActivity.class).putExtra("article", row(a));
        // setup() runs create, start and resume. The activity loads after that, so the wait below
        // is needed before any view holds its data.
        final ActivityController<ActivitiesDetailActivity> detail = Robolectric.buildActivity(ActivitiesDetailActivity.class, intent).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ActivitiesDetailActivity.getActivities(detail.get()) != null;
            }
        });
        return detail;
    }

    /**
     * Drops the controller; callers that must pause and resume the screen use shown() instead.
     */
    private static ActivitiesDetailActivity detail(Store.Article a) throws Exception {
        return shown(a).get();
    }

    /** Scrolls the list to its end, as often as it takes to show the given number of rows. */
    private static void scrollTo(final ListView list, final int count) throws Exception {
        // Each poll selects the last row, which reaches the end of the list so the next page
        // loads. The wait ends only on an exact count, so a list that overshoots never matches.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                list.setSelection(list.getCount() - 1);
                return list.getCount() == count;
            }
        });
    }

    private static ViewGroup lastComment(ListView list) {
        // Takes the second-to-last visible child, which is the last data row when the list is
        // scrolled to its end with one view after it, and returns that row's reply container.
        return (ViewGroup) list.getChildAt(list.getChildCount() - 2).findViewById(R.id.commentContainer);
    }

    private static void tap(ListView list, int position) {
        // Builds the row view through the adapter and passes it with the item id, so the list's
        // item click listener runs as on a real tap, even for rows not laid out. Positions include
        // header rows.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    private static PostActivitiesActivity postForm(Store.User me) {
        // The tribe belongs to the poster, and the form receives it as the "tribe" extra.
        Store.Tribe t = store().addTribe(me.uid, "自驾部落", "一起走", 0);
        Tribe tribe = new Tribe(t.tid, t.name, 1, t.introduce, 1, 0, 1, 0, t.updateDate);
        return start(PostActivitiesActivity.class, new Intent(app(), PostActivitiesActivity.class).putExtra("tribe", tribe));
    }

    /** Sets a time through the form's picker dialog. */
    private static void pickTime(Activity form, int input, int day, int hour) {
        // Clicking the time field opens a dialog holding both a DatePicker and a TimePicker; its
        // views are found through the latest dialog's decor view.
        form.findViewById(input).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker months count from zero, so 4 shows as month 05 in the form's text. The minute
        // is fixed at 30, so day 1 and hour 8 read back as 01 08:30:00.
        find(picker, DatePicker.class).updateDate(2030, 4, day);
        find(picker, TimePicker.class).setHour(hour);
        find(picker, TimePicker.class).setMinute(30);
        // Only the positive button writes the picked time into the field.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** J41 */
    @Test
    public void activitiesTabSortsRefreshesPagesAndOpensOne() throws Exception {
        loggedIn("13800000001", "老王");
        Store.User owner = user("阿强");
        // Twelve activities priced 10 to 120 by one owner, enough for more than one ten-row page.
        for (int i = 1; i <= 12; i++) {
            act(owner, "活动" + i, 10 * i);
        }
        // Only the third stored activity gets a like, so the second sort order puts it first
        // (asserted below), unlike the default order.
        store().articles.get(3L).likers.add(owner.uid);
        MainActivity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        MainActivitiesFragment tab = main.mMainActivitiesFragment;
        final ListView list = MainActivitiesFragment.getListView(tab);
        // the spinner header, 10 rows, the footer
        waitForRowCount(list, 12);
        // The default order lists the newest activity, 活动12, first.
        assertEquals("活动12", MainActivitiesFragment.getActivitiesList(tab).get(0).getTitle());
        // 14 rows are the header, all twelve activities and the footer, after the second page has
        // loaded.
        scrollTo(list, 14);
        // back up to the spinner in the list's header, away from the footer that loads more
        // (setSelection stops at the first row, below the header)
        list.setSelection(0);
        // Waits until the footer at position 13 is out of view, so the upward scroll below cannot
        // trigger another page load.
        waitFor(() -> list.getLastVisiblePosition() < 13);
        HomeTopicTest.scroll(list, -1);
        Spinner spinner = (Spinner) main.findViewById(R.id.orderSpinner);
        // Choosing the second order reloads from the first page, which is why the count drops back
        // to 12.
        spinner.setSelection(1);
        waitForRowCount(list, 12);
        assertEquals("活动3", MainActivitiesFragment.getActivitiesList(tab).get(0).getTitle());
        show(main);

        // Added after the list has loaded, so only the pull-to-refresh below can bring it in.
        act(owner, "新活动", 0);
        pull((SwipeRefreshLayout) main.findViewById(R.id.refreshLayout));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "新活动".equals(MainActivitiesFragment.getActivitiesList(tab).get(0).getTitle());
            }
        });
        // A refresh puts the spinner back on the default order.
        assertEquals(0, spinner.getSelectedItemPosition());

        // Position 0 is the header and 1 is 新活动, so position 2 is 活动12, as the title check below
        // confirms.
        tap(list, 2);
        ActivitiesDetailActivity detail = next(main, ActivitiesDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ActivitiesDetailActivity.getActivities(detail) != null;
            }
        });
        assertEquals("活动12", text(detail, R.id.title));
    }

    /** J42 */
    @Test
    public void activityDetailShowsItAndFollowsAndLikes() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User owner = user("阿强");
        Store.Article a = act(owner, "凤凰自驾", 50);
        // Two orders for two and one people: the join count sums people counts (3), while the
        // avatar strip shows one image per order (2).
        order(a, user("小李"), 2);
        order(a, user("小张"), 1);
        comment(a, owner, "欢迎大家");
        ActivitiesDetailActivity detail = detail(a);
        show(detail);
        assertEquals("凤凰自驾", text(detail, R.id.title));
        assertEquals("阿强", text(detail, R.id.nickname));
        // The start time is formatted with this exact pattern, to the second.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(a.actStartTime), text(detail, R.id.start_time));
        assertEquals("长沙", text(detail, R.id.start_address));
        assertEquals("凤凰古城", text(detail, R.id.end_address));
        // The price is shown through double formatting, so 50 reads as 50.0.
        assertEquals("50.0元/人", text(detail, R.id.price));
        assertEquals("3", text(detail, R.id.join_count));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.join_img)).getChildCount());
        assertEquals("报名参加", text(detail, R.id.join_button));
        WebView page = (WebView) detail.findViewById(R.id.content);
        ShadowWebView content = shadowOf(page);
        // The body is loaded as data with a base URL, not fetched, so the paragraph act() stored
        // must appear in that data.
        assertTrue(content.getLastLoadDataWithBaseURL().data.contains("<p>凤凰自驾的内容</p>"));
        // once the page is in, its pictures open in the picture screen through the page's script
        content.getWebViewClient().onPageFinished(page, "");
        // After onPageFinished the client loads a javascript: URL that wires the page's images to
        // the "imagelistner" interface.
        assertTrue(content.getLastLoadedUrl().contains("window.imagelistner.openImage"));
        String[] pictures = { UrlUtils.BASE_URL + "/tribePost/image/a.jpg" };
        ((ActivitiesDetailJavascriptInterface) content.getJavascriptInterface("imagelistner")).openImage(pictures, 0, pictures[0]);
        assertEquals(pictures[0], next(detail, TopicPicActivity.class).getIntent().getStringExtra("image"));

        Button follow = ActivitiesDetailActivity.getFollowButton(detail);
        follow.performClick();
        // The follow request is asynchronous, so the toast is awaited before the Store is read.
        waitForToast("关注成功");
        assertTrue(store().isFollowing(me.uid, owner.uid));
        assertEquals("取消关注", follow.getText().toString());
        // The local user table is updated too, with isFollow set to 1 for the owner.
        assertEquals(1, (int) MyApplication.getDaoSession(app()).getUserDao().load(owner.uid).getIsFollow());
        follow.performClick();
        // Unfollowing asks first, and only the positive button sends the request.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "加关注".equals(follow.getText().toString());
            }
        });
        assertFalse(store().isFollowing(me.uid, owner.uid));

        detail.findViewById(R.id.like_layout).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(text(detail, R.id.like_count));
            }
        });
        // The like reaches the Store under the logged-in user's uid.
        assertTrue(a.likers.contains(me.uid));
        detail.findViewById(R.id.detail_back).performClick();
        assertTrue(detail.isFinishing());
    }

    /** J43 */
    @Test
    public void commentsPageAndTakeReplies() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User owner = user("阿强");
        Store.Article a = act(owner, "凤凰自驾", 50);
        Store.Comment first = comment(a, owner, "第1条");
        // Together with the first, 22 top-level comments, more than one page.
        for (int i = 2; i <= 22; i++) {
            comment(a, owner, "第" + i + "条");
        }
        reply(first, owner, "回复第1条");
        ActivityController<ActivitiesDetailActivity> shown = shown(a);
        ActivitiesDetailActivity detail = shown.get();
        // The detail count includes replies: 22 comments plus 1 reply gives 23.
        assertEquals("23", text(detail, R.id.detail_reply_count));
        detail.findViewById(R.id.comment).performClick();
        ActivitiesCommentActivity comments = next(detail, ActivitiesCommentActivity.class);
        final ListView list = (ListView) comments.findViewById(R.id.id_lv_comment);
        // 23 rows are the 22 comments and one extra row, reached only after paging.
        scrollTo(list, 23);
        show(comments);

        EditText input = (EditText) comments.findViewById(R.id.id_et_comment_input);
        input.setText("我也去");
        comments.findViewById(R.id.id_ibtn_send).performClick();
        // The new comment adds a row and is listed first, as the next check shows.
        waitForRowCount(list, 24);
        assertEquals("我也去", ((com.seltavex.apollo.model.Comment) list.getAdapter().getItem(0)).getContent());
        // Store comments are keyed by id from 1, so the size is the newest id: 22 comments, 1
        // reply and this one give 24.
        Store.Comment sent = store().comments.get(store().comments.size());
        assertEquals(me.uid, sent.fromUserId);
        // Parent id 0 marks a top-level comment.
        assertEquals(0, sent.parentId);

        // a reply to the reply under the first comment, the last row
        list.setSelection(22);
        // Waits until that row is laid out with its single reply view.
        waitFor(() -> lastComment(list).getChildCount() == 1);
        ViewGroup replies = lastComment(list);
        replies.getChildAt(0).performClick();
        // Tapping a reply points the input at that reply's author, as the hint shows.
        assertEquals("回复阿强:", input.getHint().toString());
        input.setText("好的");
        comments.findViewById(R.id.id_ibtn_send).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return store().comments.size() == 25;
            }
        });
        Store.Comment reply = store().comments.get(25);
        // The parent is the top-level comment, not the reply that was tapped.
        assertEquals(first.id, reply.parentId);
        assertEquals("阿强", reply.toUserNickName);
        // The list's row for the first comment gains the new reply without a reload.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((com.seltavex.apollo.model.Comment) list.getAdapter().getItem(22)).getChildReply().size() == 2;
            }
        });

        // Blank input is refused on the spot with a toast, before any request is sent.
        input.setText("  ");
        comments.findViewById(R.id.id_ibtn_send).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // back on the detail, the count has both replies
        shown.pause().resume();
        // 25 is the 22 comments, the older reply, the new top-level comment and the new reply.
        assertEquals("25", text(detail, R.id.detail_reply_count));

        // With the login cleared, sending leads to the login screen instead of storing anything.
        app().clearLoginParams();
        input.setText("游客说");
        comments.findViewById(R.id.id_ibtn_send).performClick();
        next(comments, LoginActivity.class);
        assertEquals(25, store().comments.size());
    }

    /** J44 */
    @Test
    public void participantsPageAndOpenAProfile() throws Exception {
        loggedIn("13800000001", "老王");
        Store.User owner = user("阿强");
        Store.Article a = act(owner, "凤凰自驾", 50);
        // 22 participants, more than one page of the member list.
        for (int i = 1; i <= 22; i++) {
            order(a, user("队员" + i), 1);
        }
        ActivitiesDetailActivity detail = detail(a);
        assertEquals("22", text(detail, R.id.join_count));
        detail.findViewById(R.id.join_count).performClick();
        ActivitiesJoinMemberActivity members = next(detail, ActivitiesJoinMemberActivity.class);
        final ListView list = (ListView) members.findViewById(R.id.friends_list);
        // 22 members plus one extra row.
        scrollTo(list, 23);
        show(members);
        // This list has no header before the members, so position 21 is the 22nd member.
        tap(list, 21);
        next(members, UserInfoActivity.class);
        // The tapped member is handed to the profile screen through the static CUR_MEMBER.
        assertEquals("队员22", ConstantUtils.CUR_MEMBER.getNickName());
    }

    /** J45 and J52 */
    @Test
    public void webPageAndLocationLoadTheirAddresses() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Article a = act(user("阿强"), "凤凰自驾", 50);
        // The web screen needs only the id from the model article.
        com.seltavex.apollo.model.Article target = new com.seltavex.apollo.model.Article();
        target.setId(a.id);
        ActivitiesWebDetailActivity web = start(ActivitiesWebDetailActivity.class,
                new Intent(app(), ActivitiesWebDetailActivity.class).putExtra("article", target));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page address carries both the viewer's uid and the activity id.
        assertEquals(UrlUtils.BASE_URL + "/act/m_content.html?uid=" + me.uid + "&actId=" + a.id, url);
        // The address is fetched for real; the "\\A" delimiter makes the scanner read the whole
        // body as one token.
        InputStream page = new URL(url).openStream();
        assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("凤凰自驾"));
        page.close();

        ActivitiesDetailActivity detail = detail(a);
        // Tapping the destination opens the location screen, which loads an amap navigation page.
        detail.findViewById(R.id.end_address).performClick();
        LookLocationActivity location = next(detail, LookLocationActivity.class);
        assertTrue(shadowOf((WebView) location.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("http://m.amap.com/navi/?dest="));
    }

    /** J46 */
    @Test
    public void postAnActivityWithTypeTimesAndCover() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        PostActivitiesActivity form = postForm(me);
        type(form, R.id.title_input, "凤凰自驾");
        pickTime(form, R.id.activity_start_time_input, 1, 8);
        pickTime(form, R.id.activity_end_time_input, 3, 18);
        assertEquals("2030-05-01 08:30:00", text(form, R.id.activity_start_time_input));
        type(form, R.id.activity_start_address_input, "长沙");
        type(form, R.id.activity_end_address_input, "凤凰古城");
        form.findViewById(R.id.activity_type_input).performClick();
        // The third type is shown as AA活动 and is stored as payType 1 (checked below).
        chooseItem(2);
        assertEquals("AA活动", text(form, R.id.activity_type_input));
        type(form, R.id.activity_price_input, "88.5");
        type(form, R.id.content_input, "一起去凤凰\n自带帐篷");
        form.findViewById(R.id.activity_pic_upload_button).performClick();
        // The first choice in the upload dialog is the camera, which takePhoto answers.
        chooseItem(0);
        takePhoto(form);
        shadowOf(form).clickMenuItem(R.id.action_post_activity);
        ActivitiesDetailActivity detail = next(form, ActivitiesDetailActivity.class);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The form created the Store's first article, so its id is 1.
        Store.Article a = store().articles.get(1L);
        assertEquals("凤凰自驾", a.title);
        assertEquals(1, a.payType);
        assertEquals(88.5, a.price, 0);
        // Day 3, hour 18 and the fixed minute 30 from pickTime give the stored end time in
        // milliseconds.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-05-03 18:30").getTime(), a.actEndTime);
        // Newlines in the body are stored as <br> tags.
        assertEquals("一起去凤凰<br>自带帐篷", a.content);
        // The cover is stored under act/cover/ with the activity id, here 1.
        assertTrue(store().images.get("act/cover/1.jpg").length > 0);
        show(detail);
        assertEquals("88.5元/人", text(detail, R.id.price));
        // The poster is the creator, so the detail hides the join button.
        assertEquals(View.GONE, detail.findViewById(R.id.join_button).getVisibility());
    }

    /** J46: the form's checks, the type's price rule, the server's refusal, leaving with text */
    @Test
    public void postFormChecksItsFields() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        PostActivitiesActivity form = postForm(me);
        type(form, R.id.title_input, "凤凰自驾");
        // With only a title filled in, the form refuses before checking anything else.
        shadowOf(form).clickMenuItem(R.id.action_post_activity);
        assertEquals("活动信息不完整", ShadowToast.getTextOfLatestToast());

        pickTime(form, R.id.activity_start_time_input, 3, 8);
        // The end time is set earlier than the start, on day 1 against day 3.
        pickTime(form, R.id.activity_end_time_input, 1, 18);
        type(form, R.id.activity_start_address_input, "长沙");
        type(form, R.id.activity_end_address_input, "凤凰古城");
        form.findViewById(R.id.activity_type_input).performClick();
        chooseItem(1);
        EditText price = (EditText) form.findViewById(R.id.activity_price_input);
        // The second type leaves the price editable.
        assertTrue(price.isEnabled());
        form.findViewById(R.id.activity_type_input).performClick();
        chooseItem(0);
        assertEquals("0", price.getText().toString());
        // The first type, the free one, forces the price to 0 and locks the field.
        assertFalse(price.isEnabled());
        type(form, R.id.content_input, "一起去");
        shadowOf(form).clickMenuItem(R.id.action_post_activity);
        // All fields are now filled, so the time order is the check that fails.
        assertEquals("活动结束时间早于开始时间", ShadowToast.getTextOfLatestToast());
        // the server's refusal
        pickTime(form, R.id.activity_end_time_input, 4, 18);
        form.findViewById(R.id.activity_type_input).performClick();
        chooseItem(2);
        // A non-numeric price passes the form's checks and is refused by the server, which is why
        // the toast is awaited.
        type(form, R.id.activity_price_input, "五十");
        shadowOf(form).clickMenuItem(R.id.action_post_activity);
        waitForToast("价格格式不正确");

        // a form with text asks before it is dropped
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The form still has text, so back opens a confirmation dialog instead of finishing.
        assertFalse(form.isFinishing());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
        // None of the attempts stored an article.
        assertTrue(store().articles.isEmpty());
    }

    /** J47 */
    @Test
    public void editOnesOwnActivityAndItsCover() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Article a = act(me, "凤凰自驾", 50);
        // The edited activity needs a tribe, created here and owned by the same user.
        a.tribeId = store().addTribe(me.uid, "自驾部落", "一起走", 0).tid;
        ActivitiesDetailActivity detail = detail(a);
        shadowOf(detail).clickMenuItem(R.id.menu_edit);
        EditActivitiesActivity edit = next(detail, EditActivitiesActivity.class);
        show(edit);
        EditText price = (EditText) edit.findViewById(R.id.edit_edit_activities_price);
        // The current values appear as hints; the price stays locked for this pay type.
        assertEquals("50.0", price.getHint().toString());
        assertFalse(price.isEnabled());
        // payType 2, set by act() for a priced activity, is shown under this type name.
        assertEquals("商业活动", ((EditText) edit.findViewById(R.id.edit_edit_activities_pay_type)).getHint().toString());

        // The cover button offers a picture source first; choice 0 is the camera.
        edit.findViewById(R.id.button_edit_activities_submit).performClick();
        chooseItem(0);
        takePhoto(edit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return store().images.containsKey("act/cover/" + a.id + ".jpg");
            }
        });
        // again, the camera answering with an intent that holds no picture address
        store().images.clear();
        // The cover still uploads under the same key when the camera's result intent holds no
        // picture address.
        edit.findViewById(R.id.button_edit_activities_submit).performClick();
        chooseItem(0);
        takePhoto(edit, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return store().images.containsKey("act/cover/" + a.id + ".jpg");
            }
        });

        // An empty title makes saving fail the completeness check.
        type(edit, R.id.edit_edit_activities_title, "");
        shadowOf(edit).clickMenuItem(R.id.action_save_activities);
        assertEquals("活动信息不完整", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_edit_activities_title, "凤凰自驾二日游");
        // Checking sync stores isSync 1 on the activity.
        edit.findViewById(R.id.check_edit_activities_sync).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_save_activities);
        waitForToast("更新成功");
        assertTrue(edit.isFinishing());
        assertEquals("凤凰自驾二日游", a.title);
        assertEquals(1, a.isSync);
        // The saved title also replaces the cached topic under the activity's id.
        assertEquals("凤凰自驾二日游", TopicManager.mTopicList.get(a.id).getTitle());
    }

    /** J48 */
    @Test
    public void joinAnActivityAndConfirmTheOrder() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Article a = act(user("阿强"), "凤凰自驾", 50);
        // The activity is placed in a tribe owned by its creator.
        a.tribeId = store().addTribe(a.createUserId, "自驾部落", "一起走", 0).tid;
        ActivitiesDetailActivity detail = detail(a);
        detail.findViewById(R.id.join_button).performClick();
        JoinActivitiesActivity join = next(detail, JoinActivitiesActivity.class);
        // One person at 50 gives a total of 50.0.
        assertEquals("￥50.0", text(join, R.id.activity_join_total_price));
        type(join, R.id.view_join_select_one, "王大力");
        type(join, R.id.view_join_select_two, "13912345678");
        assertEquals("1", text(join, R.id.view_number_picker_input));
        join.findViewById(R.id.activity_join_submit).performClick();
        ConfirmOrderActivity confirm = next(join, ConfirmOrderActivity.class);
        show(confirm);
        assertEquals("王大力", text(confirm, R.id.tv_ordered_name));
        assertEquals("1", text(confirm, R.id.tv_people_number));
        assertEquals("￥50.0", text(confirm, R.id.tv_activities_costs));
        // Confirming stores the order and opens the profile screen.
        confirm.findViewById(R.id.tv_order_sure).performClick();
        next(confirm, UserInfoActivity.class);
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        // The confirm, join and detail screens all close, so back does not return to the finished
        // flow.
        assertTrue(confirm.isFinishing() && join.isFinishing() && detail.isFinishing());
        assertEquals(me.uid, (long) ConstantUtils.CUR_MEMBER.getUserId());
        Store.Order o = a.orders.get(me.uid);
        assertEquals("王大力", o.realName);
        assertEquals("13912345678", o.phoneNumber);
        assertEquals(1, o.peopleCount);

        // joined: the detail says so, and the server takes no second order
        assertEquals("已报名", text(detail(a), R.id.join_button));
        // The same confirm screen sends the order again; the Store already holds one for this uid,
        // so the server refuses it.
        confirm.findViewById(R.id.tv_order_sure).performClick();
        waitForToast("你已经报名了该活动");
    }

    /** J42, J48: a guest's taps and an activity the server no longer has */
    @Test
    public void detailSendsAGuestToLoginAndTellsOfAGoneActivity() throws Exception {
        // No one is logged in here, so each action on the detail leads to the login screen.
        Store.Article a = act(user("阿强"), "凤凰自驾", 50);
        ActivitiesDetailActivity guest = detail(a);
        assertEquals("报名参加", text(guest, R.id.join_button));
        guest.findViewById(R.id.join_button).performClick();
        next(guest, LoginActivity.class);
        guest.findViewById(R.id.like_layout).performClick();
        next(guest, LoginActivity.class);
        ActivitiesDetailActivity.getFollowButton(guest).performClick();
        next(guest, LoginActivity.class);
        // The guest's like never reached the Store.
        assertTrue(a.likers.isEmpty());

        store().deleteArticle(a);
        // The row is still built from the in-memory article, but the server no longer has it when
        // the screen loads.
        start(ActivitiesDetailActivity.class, new Intent(app(), ActivitiesDetailActivity.class).putExtra("article", row(a)));
        waitForToast("活动不存在");
    }

    /** J48: the join form's checks; the creator has no join button */
    @Test
    public void joinFormChecksItsFields() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Article a = act(user("阿强"), "凤凰自驾", 50);
        JoinActivitiesActivity join = start(JoinActivitiesActivity.class,
                new Intent(app(), JoinActivitiesActivity.class).putExtra("activities", ActivitiesDetailActivity.getActivities(detail(a))));
        type(join, R.id.view_join_select_one, "王大力");
        type(join, R.id.view_number_picker_input, "");
        // With the count field emptied, the total still shows the single-person price.
        assertEquals("￥50.0", text(join, R.id.activity_join_total_price));
        join.findViewById(R.id.activity_join_submit).performClick();
        assertEquals("信息填写不完整", ShadowToast.getTextOfLatestToast());
        type(join, R.id.view_join_select_two, "1391234");
        type(join, R.id.view_number_picker_input, "2");
        // Two people at 50 give 100.0.
        assertEquals("￥100.0", text(join, R.id.activity_join_total_price));
        join.findViewById(R.id.activity_join_submit).performClick();
        // A seven-digit phone number is refused, and nothing is started.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(join).getNextStartedActivity());
        // The add button raises the count from 2 to 3, and the total follows to 150.0.
        join.findViewById(R.id.activity_join_add_person).performClick();
        assertEquals("3", text(join, R.id.view_number_picker_input));
        assertEquals("￥150.0", text(join, R.id.activity_join_total_price));

        // the creator does not join his own activity
        assertEquals(View.GONE, detail(act(me, "我的活动", 0)).findViewById(R.id.join_button).getVisibility());
    }

    /** J49, reached from one's profile */
    @Test
    public void creatorReadsTheSignUpSheetAndAParticipantHisTicket() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Article joined = act(user("阿强"), "长沙一日游", 0);
        // The logged-in user joins someone else's activity, alongside one other participant.
        order(joined, me, 1);
        order(joined, user("小赵"), 1);
        Store.Article a = act(me, "凤凰自驾", 50);
        order(a, user("小李"), 2);
        order(a, user("小张"), 1);
        // The profile screen shows whoever CUR_MEMBER holds, here the logged-in user.
        ConstantUtils.CUR_MEMBER = member(me);
        UserInfoActivity profile = start(UserInfoActivity.class);
        final ViewPager tabs = (ViewPager) profile.findViewById(R.id.view_pager);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getAdapter() != null;
            }
        });
        tabs.setCurrentItem(3);
        // Runs the pending main-looper tasks so the selected tab's fragment is created.
        idle(0);
        ListView acts = UserInfoActFragment.getListView((UserInfoActFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(3));
        // Four rows: the two activities plus one row before and one after them.
        waitForRowCount(acts, 4);
        // Position 1 is the user's own activity, which opens the creator's sign-up sheet.
        tap(acts, 1);
        ActInfoActivity sheet = next(profile, ActInfoActivity.class);
        waitForRowCount((ListView) sheet.findViewById(R.id.id_lv_act_record), 3);
        show(sheet);
        // Three people, counting people per order: 2 plus 1.
        assertEquals("参与人员(3人)", text(sheet, R.id.id_tv_join_num));
        // The first row is 小李's order; the suffix 4 is that user's uid as order() builds name and
        // phone.
        assertEquals("真名4", text(sheet, R.id.txt_join_member_fzjyclass));
        assertEquals("13900000004", text(sheet, R.id.txt_join_member_ftelephone));
        sheet.findViewById(R.id.id_btn_see_act_detail).performClick();
        next(sheet, ActivitiesDetailActivity.class);

        // Position 2 is the activity the user joined, which shows a ticket instead of a sheet.
        tap(acts, 2);
        ActInfoActivity ticket = next(profile, ActInfoActivity.class);
        waitForRowCount((ListView) ticket.findViewById(R.id.id_lv_act_record), 2);
        assertEquals("票务信息", text(ticket, R.id.id_tv_join_num));
        // The ticket lists the viewer's own order, whose uid is 1.
        assertEquals("真名1", text(ticket, R.id.txt_join_member_fzjyclass));
    }

    /** J50 */
    @Test
    public void inviteFansToAnActivity() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Article a = act(me, "凤凰自驾", 50);
        Store.User li = user("小李");
        Store.User zhang = user("小张");
        Store.User joined = user("小赵");
        // Each of the three users follows the creator.
        for (Store.User fan : new Store.User[] { li, zhang, joined }) {
            store().follow(fan.uid, me.uid);
        }
        // 小赵 has already joined, so he is left out of the invite list.
        order(a, joined, 1);
        ActivitiesDetailActivity detail = detail(a);
        shadowOf(detail).clickMenuItem(R.id.menu_invite);
        final InviteActivitiesMemberActivity invite = next(detail, InviteActivitiesMemberActivity.class);
        final ListView list = (ListView) invite.findViewById(R.id.activity_vip_listview);
        // the header rows and the two fans who have not joined
        waitForRowCount(list, 3);
        show(invite);
        // Sending with no one selected is refused with a toast.
        shadowOf(invite).clickMenuItem(R.id.action_settings);
        assertEquals("请选择你要邀请的好友", ShadowToast.getTextOfLatestToast());

        // Searching with empty input is refused the same way.
        invite.findViewById(R.id.view_search_header_search).performClick();
        assertEquals("请输入用户名搜索", ShadowToast.getTextOfLatestToast());
        type(invite, R.id.view_search_header_input, "张");
        invite.findViewById(R.id.view_search_header_search).performClick();
        // Only 小张 matches, so the list has one header and one fan.
        waitForRowCount(list, 2);
        // Child 1 is the matching fan's row; its check box selects him.
        list.getChildAt(1).findViewById(R.id.cv_invite_member_is_invite).performClick();
        shadowOf(invite).clickMenuItem(R.id.action_settings);
        waitForToast("邀请成功");
        assertTrue(invite.isFinishing());
        assertEquals(1, store().notifies.size());
        assertEquals(zhang.uid, store().notifies.get(0).toUserId);
        // The invitation is a type 2001 notice, with pId pointing at the activity.
        assertEquals(2001, store().notifies.get(0).type);
        assertEquals(a.id, store().notifies.get(0).pId);

        // The user's own name matches no fan, so the search shows its empty text.
        type(invite, R.id.view_search_header_input, "王");
        invite.findViewById(R.id.view_search_header_search).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "没有搜索到结果".equals(text(invite, R.id.view_search_header_empty));
            }
        });
        // Only the header row remains.
        assertEquals(1, list.getAdapter().getCount());
    }

    /** J51; the managing menu is the creator's */
    @Test
    public void shareAndDeleteOnesOwnActivity() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Article a = act(me, "凤凰自驾", 50);
        // A second activity keeps the list non-empty after the deletion below.
        act(me, "长沙一日游", 0);
        // Keeps the controller so the home screen can be paused and resumed later.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        final MainActivitiesFragment tab = home.get().mMainActivitiesFragment;
        // Four rows: a header, the two activities and a footer.
        waitForRowCount(MainActivitiesFragment.getListView(tab), 4);

        ActivitiesDetailActivity detail = detail(a);
        // A PopupMenu supplies a Menu into which the detail inflates its options for inspection.
        Menu menu = new PopupMenu(detail, null).getMenu();
        detail.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_settings).isVisible());
        shadowOf(detail).clickMenuItem(R.id.menu_share);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The share is recorded under the sharer's uid once the request returns.
                return a.sharers.contains(me.uid);
            }
        });
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        // Deleting asks first, and only the positive button sends the request.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        assertNull(store().articles.get(a.id));
        // Resuming the home screen reloads the tab, leaving only the second activity.
        home.pause().resume();
        assertEquals(1, MainActivitiesFragment.getActivitiesList(tab).size());

        // someone else's activity has no managing menu
        menu = new PopupMenu(detail, null).getMenu();
        // Fills the same menu object again, now for an activity owned by another user.
        detail(act(user("阿强"), "别人的活动", 0)).onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_settings).isVisible());
    }
}
