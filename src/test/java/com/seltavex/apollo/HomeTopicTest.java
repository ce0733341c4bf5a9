/*
 * Drives the app's main screen and home page through Robolectric and checks them against an
 * in-process server store, one test per feature block, J15 to J21. Each test seeds users, tribes
 * and articles in store() before building MainActivity, because the screen loads its feed,
 * carousel and recommendations as it starts. The static helpers find a loaded home feed, open a
 * topic from it, read the texts of list rows, scroll lists until they stop and find a shown
 * AlertDialog by its message; they are package-visible so that TopicTest can reuse them. System
 * property amap.city gives the city the choose-city screen reports as located, and each test that
 * sets it clears it in a finally block.
 */
package com.seltavex.apollo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.PicPagerAdapter;
import com.seltavex.apollo.common.view.SideBar;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.City;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.SortModel;
import com.seltavex.apollo.model.Topic;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.ActivitiesWebDetailActivity;
import com.seltavex.apollo.ui.ChoiceCityActivity;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.ui.MainSearchActivity;
import com.seltavex.apollo.ui.PostTopicActivity;
import com.seltavex.apollo.ui.SettingActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.ui.UserCenterActivity;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.UrlUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15–J21: the main screen and the home page; the helpers of TopicTest too. */
public class HomeTopicTest extends AppTest {

    /** A finger on the screen, as on a phone: lists keep no selection. */
    @Before
    public void fingerOnTheScreen() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    // ---- helpers ----

    static String image(String name) {
        // The address of a tribe post image of this name, relative to UrlUtils.BASE_URL.
        return UrlUtils.BASE_URL + "/tribePost/image/" + name;
    }

    /** The main screen, its home feed loaded. */
    static MainActivity main() throws Exception {
        // setup() takes the activity through create, start and resume; loaded() then blocks until
        // the fragment reports its feed is in.
        return loaded(Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    /** Waits until the main screen's home feed is loaded. */
    static ActivityController<MainActivity> loaded(final ActivityController<MainActivity> main) throws Exception {
        // The feed counts as loaded only when the list exists, the fragment says loading is done
        // and it holds a full first page: ten articles, or fewer when the store holds fewer. For
        // example, with 14 articles stored the condition waits for 10. Private tribes' topics
        // still count in store().articles, so a store whose public articles number fewer than ten
        // would never satisfy this condition.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(main.get()) != null && MainHomePageFragment.isLoadFinished(main.get().mMainHomePageFragment)
                        && feed(main.get()).size() == Math.min(10, store().articles.size());
            }
        });
        return main;
    }

    /**
     * The fragment's backing list of articles, not the rows on screen; it is null until the first
     * load.
     */
    static List<Article> feed(MainActivity main) {
        return MainHomePageFragment.getArticleList(main.mMainHomePageFragment);
    }

    /** Opens the topic from its row on the home feed and waits for its detail. */
    static TopicDetailActivity openTopic(MainActivity main, String title) throws Exception {
        // Finds the feed index of the first article with this title; an absent title runs past the
        // list's end and throws.
        int row = 0;
        while (!feed(main).get(row).getTitle().equals(title)) {
            row++;
        }
        // List position 0 is taken by a header, so feed index 0 is position 1; the home feed test
        // below relies on the same offset.
        MainHomePageFragment.getListView(main.mMainHomePageFragment).performItemClick(null, row + 1, 0);
        final TopicDetailActivity detail = next(main, TopicDetailActivity.class);
        // The detail screen has its intent at once but fills in the topic later, so the article is
        // checked to be a Topic before returning.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TopicDetailActivity.getArticle(detail) instanceof Topic;
            }
        });
        return detail;
    }

    /**
     * Waits until any row of the list, including those scrolled off screen, shows this text.
     */
    static void waitForRows(final ListView list, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).contains(text);
            }
        });
    }

    /** The texts of every row of a list, on screen or not, as show() gives them. */
    static String rows(ListView list) {
        // Each position is built with a fresh view from the adapter, so rows never laid out on
        // screen are read as well.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(row(list, i), b);
        }
        return b.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A GONE view and all its children are skipped, while INVISIBLE ones are still read.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        // Each non-empty text is appended as " [text]", the form the assertions match, such as
        // "[主页] [部落] [活动]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        // Recurses depth first, so texts come out in layout order within a row.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The view the list shows at this position (its header, a row or its footer). */
    static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new view, leaving the list's own children
        // untouched.
        return list.getAdapter().getView(position, null, list);
    }

    /** Scrolls the list by half screens, down (1) or up (-1), until it stops moving. */
    static void scroll(ListView list, int direction) {
        // At most 40 moves, each followed by 100 ms of idle time so that loading-more and layout
        // can run.
        for (int i = 0; i < 40; i++) {
            int first = list.getFirstVisiblePosition();
            // Position and pixel offset together tell whether the list moved; the list must have
            // at least one child here.
            int top = list.getChildAt(0).getTop();
            list.scrollListBy(direction * list.getHeight() / 2);
            idle(100);
            // When neither the first visible position nor its top changed, the list is at its end
            // and scrolling stops.
            if (first == list.getFirstVisiblePosition() && top == list.getChildAt(0).getTop()) {
                return;
            }
        }
    }

    /** The dialog on screen that shows this message. */
    static AlertDialog dialog(final String message) throws Exception {
        // A one-element array is the holder the anonymous Callable can write the found dialog
        // into.
        final AlertDialog[] found = new AlertDialog[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // Only shown AlertDialogs are compared; String.valueOf turns a null message
                    // into the text "null", so dialogs without a message cannot throw here.
                    if (d.isShowing() && d instanceof AlertDialog
                            && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                        found[0] = (AlertDialog) d;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    // ---- J15 main screen ----

    @Test
    public void mainScreenTabsMenuAndBackTwice() throws Exception {
        // A logged-in user is needed so the menu opens the user screens instead of login.
        Store.User u = loggedIn("13800000001", "老王");
        final MainActivity main = main();
        // The three tabs are home, tribes and activities, in pager order.
        assertTrue(show(main).contains("[主页] [部落] [活动]"));
        // The tab strip's first child holds one view per tab, so child 2 is the activities tab.
        ViewGroup tabs = (ViewGroup) main.mSlidingTabLayout.getChildAt(0);
        tabs.getChildAt(2).performClick();
        assertEquals(2, main.mViewPager.getCurrentItem());
        tabs.getChildAt(0).performClick();

        // Each menu click starts its screen from main; next() is given main as the screen that
        // started it.
        shadowOf(main).clickMenuItem(R.id.menu_item_user_info);
        next(main, UserInfoActivity.class);
        assertEquals("老王", ConstantUtils.CUR_MEMBER.getNickName());
        shadowOf(main).clickMenuItem(R.id.user_center);
        assertTrue(show(next(main, UserCenterActivity.class)).contains("[老王]"));
        shadowOf(main).clickMenuItem(R.id.menu_item_setting);
        next(main, SettingActivity.class);
        // refresh: a topic posted meanwhile shows
        article(store().addTribe(u.uid, "自驾湘西", "湘西", 0), u, 0, "新话题", "内容");
        // The topic was added after the feed loaded, so it can show only through the refresh item.
        shadowOf(main).clickMenuItem(R.id.menu_refresh);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return show(main).contains("[新话题]");
            }
        });

        // back twice within two seconds leaves; once only warns
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // First press only shows the warning toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms is longer than the two-second window, so the next press counts as a first press
        // again.
        idle(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // The third press falls within two seconds of the second, so the screen finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        idle(2100);

        // turned: the screen is made again, with its tabs and feed
        ActivityController<MainActivity> turned = loaded(Robolectric.buildActivity(MainActivity.class).setup());
        // The new topic is the only one with a reply count or date to rank it, so it heads the
        // rebuilt feed.
        assertEquals("新话题", feed(loaded(turned.recreate()).get()).get(0).getTitle());
    }

    @Test
    public void guestMenuOpensLoginAndExitFinishes() throws Exception {
        // No one is logged in, so both user menu items lead to the login screen.
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.menu_item_user_info);
        next(main, LoginActivity.class);
        shadowOf(main).clickMenuItem(R.id.user_center);
        next(main, LoginActivity.class);
        // The exit item finishes main directly, with no dialog.
        shadowOf(main).clickMenuItem(R.id.menu_item_exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredLoginOnTheHomeFeedAsksToLogInAgain() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        // Replacing the user's token in the store leaves the token the app holds no longer
        // matching.
        u.token = Store.newToken();
        // Loading the feed with the stale token sends the app to login and resets the current
        // user, whose uid becomes 0.
        next(start(MainActivity.class), LoginActivity.class);
        assertEquals(0, (long) ConstantUtils.CUR_USER.getUid());
    }

    // ---- J16 home feed ----

    @Test
    public void homeFeedSortsRefreshesPagesAndOpensArticles() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        Store.User v = user("小李");
        Store.Tribe t = store().addTribe(v.uid, "自驾湘西", "湘西", 0);
        article(store().addTribe(v.uid, "私密部落", "不公开", 1), v, 0, "不公开的话题", "内容");
        Store.Article act = article(t, v, 1, "凤凰古城三日游", "活动内容");
        // Eleven topics plus the activity make twelve public articles, more than the first page of
        // ten.
        for (int i = 1; i <= 11; i++) {
            article(t, v, 0, "话题" + i, "内容" + i);
        }
        // The asserts expect id 5 to be 话题3, so it is the only topic with a reply and leads the
        // sort by heat.
        comment(store().articles.get(5L), u, "沙发");
        // Id 7 is expected to be 话题5, the only liked topic, which then leads the sort by likes.
        store().articles.get(7L).likers.add(u.uid);
        final MainActivity main = main();
        final MainHomePageFragment home = main.mMainHomePageFragment;
        // the spinner's first choice: by heat (replies); private tribes' topics left out
        assertEquals("话题3", feed(main).get(0).getTitle());
        // The topic of the private tribe must not show under any position of the feed.
        for (Article a : feed(main)) {
            assertFalse(a.getTitle().equals("不公开的话题"));
        }

        // load more: the second page once the list is scrolled down, and no third
        final ListView list = MainHomePageFragment.getListView(home);
        // Scrolling to the bottom triggers the second page: the two remaining public articles,
        // making 12.
        scroll(list, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(main).size() == 12 && MainHomePageFragment.isLoadFinished(home);
            }
        });
        // A further scroll must not start a third page, since the server has nothing left.
        scroll(list, 1);
        assertEquals(2, MainHomePageFragment.getCurrentPage(home));

        // the other sorts, picked at the top of the list: best (likes), time
        scroll(list, -1);
        Spinner sort = (Spinner) main.findViewById(R.id.hd_main_home_page_time_sort);
        // Position 2 of the spinner sorts by likes and position 1 by time; animate=false.
        sort.setSelection(2, false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(main).get(0).getTitle().equals("话题5");
            }
        });
        // By time, the newest of the first twelve, 话题11, comes first.
        sort.setSelection(1, false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(main).get(0).getTitle().equals("话题11");
            }
        });

        // pull to refresh: the first page of the first sort again, with what was posted meanwhile
        Store.Article latest = article(t, v, 0, "刚发的话题", "内容");
        // Two replies put the new topic above 话题3, which has one.
        comment(latest, u, "顶");
        comment(latest, v, "再顶");
        // Pulling reloads page one and resets the spinner to its first choice, heat.
        pull(MainHomePageFragment.getSwipeRefreshLayout(home));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(main).size() == 10 && feed(main).get(0).getTitle().equals("刚发的话题")
                        && feed(main).get(1).getTitle().equals("话题3");
            }
        });
        // The refresh indicator must be off once the reload is done.
        assertEquals(0, sort.getSelectedItemPosition());
        assertFalse(MainHomePageFragment.getSwipeRefreshLayout(home).isRefreshing());

        // a topic opens its detail, an activity its own screen
        list.performItemClick(null, 1, 0);
        assertEquals("刚发的话题", ((Article) opened(main, TopicDetailActivity.class).getSerializableExtra("article")).getTitle());
        // With the new topic there are 13 public articles, so page two now adds three.
        scroll(list, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(main).size() == 13;
            }
        });
        // Position 13 is feed index 12, the last by heat: the activity, which opens the activities
        // screen instead.
        list.performItemClick(null, 13, 0);
        assertEquals(act.id, (long) ((Article) opened(main, ActivitiesDetailActivity.class).getSerializableExtra("article")).getId());
    }

    // ---- J17 picture carousel ----

    @Test
    public void carouselOpensItsTopicOrWebPage() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        Store.User v = user("小李");
        Store.Tribe t = store().addTribe(v.uid, "自驾湘西", "湘西", 0);
        Store.Article topic = article(t, v, 0, "轮播话题", "<p>正文</p>");
        Store.Article act = article(t, v, 1, "轮播活动", "活动");
        // Gallery items 1 and 2 are pointed at the topic and the activity by setting their type
        // and target id.
        store().gallery.get(1).type = 3000;
        store().gallery.get(1).targetId = topic.id;
        store().gallery.get(2).type = 2000;
        store().gallery.get(2).targetId = act.id;
        MainActivity main = main();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.hd_main_home_page_gallery);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
            }
        });
        // The three gallery items are also written to the local database.
        assertEquals(3, MyApplication.getDaoSession(app()).getGalleryDao().count());
        PicPagerAdapter pages = (PicPagerAdapter) pager.getAdapter();
        // Item 0 keeps its type and gets no click listener, so tapping it does nothing.
        assertFalse(((View) pages.instantiateItem(pager, 0)).hasOnClickListeners());
        ((View) pages.instantiateItem(pager, 1)).performClick();
        final TopicDetailActivity detail = next(main, TopicDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return show(detail).contains("[轮播话题]");
            }
        });
        // a topic opened from here is liked as from the feed
        detail.findViewById(R.id.topic_like_layout).performClick();
        // Liking from a topic opened by the carousel updates both the count shown and the store.
        waitForText((TextView) detail.findViewById(R.id.topic_like_count_txt), "1");
        assertTrue(topic.likers.contains(u.uid));
        ((View) pages.instantiateItem(pager, 2)).performClick();
        // Item 2 opens a web page whose URL ends with the activity's id.
        ActivitiesWebDetailActivity web = next(main, ActivitiesWebDetailActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL is passed as the failure message, so a wrong URL shows in the report.
        assertTrue(url, url.endsWith("actId=" + act.id));
    }

    // ---- J18 recommended tribes and users ----

    @Test
    public void recommendedTribesAndUsersOpenAndFollow() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        Store.User v = user("小李");
        Store.User w = user("阿强");
        Store.Tribe t = store().addTribe(v.uid, "自驾湘西", "湘西风光", 0);
        t.members.add(w.uid);
        article(t, v, 0, "凤凰古城", "内容");
        store().addTribe(w.uid, "川藏线", "318", 0);
        MainActivity main = main();
        final LinearLayout tribes = (LinearLayout) main.findViewById(R.id.hd_main_home_page_other_tribe);
        final LinearLayout users = (LinearLayout) main.findViewById(R.id.hd_main_home_page_tuijian_user);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both containers are waited on, as they fill from separate loads.
                return tribes.getChildCount() == 3 && users.getChildCount() == 3;
            }
        });
        settle();
        String shown = show(main);
        // Member counts include the founder: 自驾湘西 has v and w, 川藏线 only w.
        assertTrue(shown, shown.contains("[自驾湘西] [湘西风光] [2 个成员]") && shown.contains("[川藏线] [318] [1 个成员]"));
        // The two recommended tribes are cached in the local database.
        assertEquals(2, MyApplication.getDaoSession(app()).getRecommendTribeDao().count());
        tribes.getChildAt(0).performClick();
        Tribe opened = (Tribe) opened(main, TribeDetailActivity.class).getSerializableExtra("tribe");
        assertEquals("自驾湘西", opened.getName());
        // The opened tribe carries the post count of its one topic.
        assertEquals(1, (int) opened.getPostCount());
        LinearLayout heads = (LinearLayout) tribes.getChildAt(0).findViewById(R.id.hd_main_home_page_recomend_tribe_item_head_bar);
        // The head bar shows one avatar per member, so child 1 is the second member added, w.
        assertEquals(2, heads.getChildCount());
        heads.getChildAt(1).performClick();
        assertEquals("阿强", ((Member) opened(main, UserInfoActivity.class).getSerializableExtra("member")).getNickName());

        // the users, the viewer left out; follow, then unfollow through the dialog
        View row = users.getChildAt(2);
        // Child 2 of the users container is expected to be v.
        assertEquals("小李", ((TextView) row.findViewById(R.id.recomend_user_item_nickname_tv)).getText().toString());
        row.findViewById(R.id.recomend_user_item_head_img).performClick();
        assertEquals(v.uid, (long) ((Member) opened(main, UserInfoActivity.class).getSerializableExtra("member")).getUserId());
        Button follow = (Button) row.findViewById(R.id.recomend_user_item_add_btn);
        assertEquals("加关注", follow.getText().toString());
        follow.performClick();
        waitForText(follow, "取消关注");
        assertTrue(store().isFollowing(u.uid, v.uid));
        // Following also sets the flag in the local user table, and unfollowing clears it.
        assertEquals(1, (int) MyApplication.getDaoSession(app()).getUserDao().load(v.uid).getIsFollow());
        follow.performClick();
        // Unfollowing asks first; only the dialog's positive button carries it out.
        dialog("您确定要取消关注吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(follow, "加关注");
        assertFalse(store().isFollowing(u.uid, v.uid));
        assertEquals(0, (int) MyApplication.getDaoSession(app()).getUserDao().load(v.uid).getIsFollow());
    }

    // ---- J19 the post button ----

    @Test
    public void postButtonNeedsAJoinedTribe() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        Store.User v = user("小李");
        Store.Tribe t = store().addTribe(v.uid, "自驾湘西", "湘西", 0);
        MainActivity main = main();
        View fab = main.findViewById(R.id.main_home_page_fab);
        fab.performClick();
        // With no joined tribe, the button shows this hint instead of the post screen.
        AlertDialog hint = dialog("您还未加入任何部落，快去加入您感兴趣的部落再来发帖吧！");
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(hint.isShowing());
        // Confirming the hint switches the pager to item 1, the tribes tab.
        assertEquals(1, main.mViewPager.getCurrentItem());

        // Adding the viewer to the tribe in the store makes the next click go through.
        t.members.add(u.uid);
        fab.performClick();
        assertTrue(show(next(main, PostTopicActivity.class)).contains("[自驾湘西]"));
    }

    @Test
    public void guestPostButtonOpensLogin() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.main_home_page_fab).performClick();
        next(main, LoginActivity.class);
    }

    // ---- J20 choose a city ----

    private static ChoiceCityActivity choiceCity(MainActivity main) throws Exception {
        // Tapping the city switcher starts the choose-city screen, which is ready once its adapter
        // exists.
        main.mCityTextSwitcher.performClick();
        final ChoiceCityActivity choice = next(main, ChoiceCityActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ChoiceCityActivity.getAdapter(choice) != null;
            }
        });
        // 500 ms lets the located city and the list's layout settle before the list is used.
        idle(500);
        return choice;
    }

    @Test
    public void chooseCityByPinyinLetterOrLocation() throws Exception {
        // The city reported as the located one; cleared in finally so other tests see no location.
        System.setProperty("amap.city", "长沙市");
        try {
            MainActivity main = main();
            ChoiceCityActivity choice = choiceCity(main);
            StringBuilder b = new StringBuilder();
            for (SortModel m : ChoiceCityActivity.getSortModels(choice)) {
                b.append(m.getSortLetters()).append(((City) m).getCityName()).append(' ');
            }
            // by first letter as read in place names, in the server's order within a letter
            String sorted = b.toString();
            // Cities are grouped by the first letter of their reading, and within a letter keep
            // the server's order, so 重庆市 and 长沙市 both fall under C.
            assertTrue(sorted, sorted.startsWith("B北京市 C重庆市 C长沙市 C常德市 C成都市 C长春市 D大连市"));
            assertTrue(sorted, sorted.contains("X湘潭市 X西安市 X厦门市 X西宁市 Y岳阳市"));
            // the letter bar jumps to the first city of that letter
            ListView list = (ListView) choice.findViewById(R.id.country_lvcountry);
            SideBar bar = (SideBar) choice.findViewById(R.id.sidrbar);
            // The touch point is the centre of slot 23 of 27 equal slots down the bar, which the
            // assertion below expects to be X.
            float x = bar.getWidth() / 2f, y = bar.getHeight() * (23 + 0.5f) / 27;
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            assertEquals("X", ((TextView) choice.findViewById(R.id.dialog)).getText().toString());
            idle(0);
            // The list jumps so that the first city under X, 湘潭市, is at the top.
            assertEquals("湘潭市", ((City) list.getItemAtPosition(list.getFirstVisiblePosition())).getCityName());
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            // the located city, tapped, goes back to the main screen
            TextView located = (TextView) choice.findViewById(R.id.tv_hint_serach_result);
            assertEquals("长沙市", located.getText().toString());
            located.performClick();
            assertTrue(choice.isFinishing());
            // Robolectric does not return results on its own, so choice's result is fed back to
            // main by hand.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                    shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
            assertEquals("长沙市", ((TextView) main.mCityTextSwitcher.getCurrentView()).getText().toString());
            // a city of the list, tapped
            choice = choiceCity(main);
            list = (ListView) choice.findViewById(R.id.country_lvcountry);
            // The count of entries before X厦门市 in the sorted string is its list index: a prefix of
            // "B北京市 C重庆市 " splits into 2 parts, so a city third in the list would get position 2.
            list.performItemClick(null, sorted.substring(0, sorted.indexOf("X厦门市")).split(" ").length, 0);
            assertTrue(choice.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
            assertEquals("厦门市", ((City) shadowOf(choice).getResultIntent().getSerializableExtra("city")).getCityName());
        } finally {
            // The property is cleared even when an assertion fails.
            System.clearProperty("amap.city");
        }
    }

    @Test
    public void cityListEmptyOrLocatedCityUnknown() throws Exception {
        // A city the server's list does not contain.
        System.setProperty("amap.city", "纽约市");
        try {
            MainActivity main = main();
            // With no cities in the store, the screen shows a toast and hides its progress bar.
            store().cities.clear();
            main.mCityTextSwitcher.performClick();
            ChoiceCityActivity empty = next(main, ChoiceCityActivity.class);
            waitForToast("没有获取到数据");
            assertEquals(View.INVISIBLE, empty.findViewById(R.id.pb_waiting).getVisibility());
            // a place the list lacks is not offered
            store().cities.add("北京市");
            // With only 北京市 known, the located city is never offered and the hint keeps its
            // waiting text.
            ChoiceCityActivity choice = choiceCity(main);
            TextView located = (TextView) choice.findViewById(R.id.tv_hint_serach_result);
            assertEquals("正在定位...", located.getText().toString());
            located.performClick();
            // Tapping the waiting text does not close the screen.
            assertFalse(choice.isFinishing());
        } finally {
            System.clearProperty("amap.city");
        }
    }

    // ---- J21 global search ----

    @Test
    public void searchFromTheToolbarPagesAndOpensEachKind() throws Exception {
        loggedIn("13800000001", "老王");
        Store.User v = user("湘西阿妹");
        user("川妹子");
        for (int i = 1; i <= 11; i++) {
            article(store().addTribe(v.uid, "湘西部落" + i, "简介", 0), v, 0, "湘西话题" + i, "内容");
        }
        final MainActivity main = main();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.mSearchView != null;
            }
        });
        // Submitting a query from the toolbar's search view opens the search screen.
        main.mSearchView.setQuery("湘西", true);
        final MainSearchActivity search = next(main, MainSearchActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.mTopicListView != null;
            }
        });
        // Tribes and topics both match the query 11 times, and of the users only 湘西阿妹 matches.
        assertTrue(show(search).contains("[部落(11)] [帖子(11)] [用户(1)]"));

        // each list loads its next page when scrolled down, and opens what is tapped
        ViewGroup tabs = (ViewGroup) ((ViewGroup) search.findViewById(R.id.sliding_tabs)).getChildAt(0);
        // Each list shows a first page of ten, and scrolling down adds the eleventh.
        assertEquals(10, search.mTribeList.size());
        scroll(search.mTribeListView, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.mTribeListAdapter.getCount() == 11;
            }
        });
        // Position 10 is the eleventh tribe; the tribe list has no header offset.
        search.mTribeListView.performItemClick(null, 10, 0);
        next(search, TribeDetailActivity.class);
        assertEquals("湘西部落11", ConstantUtils.CUR_TRIBE.getName());

        // Each tab of the search screen selects one list: tribes, topics, users.
        tabs.getChildAt(1).performClick();
        idle(0);
        assertEquals(10, search.mTopicList.size());
        scroll(search.mTopicListView, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.mTopicListAdapter.getCount() == 11;
            }
        });
        // Position 0 of the topic list is 湘西话题11.
        search.mTopicListView.performItemClick(null, 0, 0);
        assertEquals("湘西话题11", TopicDetailActivity.getArticle(next(search, TopicDetailActivity.class)).getTitle());

        tabs.getChildAt(2).performClick();
        // Tapping the one matching user opens that user and sets the current member.
        search.mMemberListView.performItemClick(null, 0, 0);
        next(search, UserInfoActivity.class);
        assertEquals("湘西阿妹", ConstantUtils.CUR_MEMBER.getNickName());
    }
}
