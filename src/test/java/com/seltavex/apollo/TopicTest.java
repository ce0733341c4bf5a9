/*
 * Robolectric tests that drive the topic screens against the in-process `Store`: topic detail,
 * likes, comments and replies, sharing, deleting, posting with pictures, the picture viewer and
 * the local picture picker. Each test seeds users, tribes, articles and comments in the store,
 * then opens screens through the shared helpers from `HomeTopicTest` and `AppTest`. It clicks
 * views and polls until the asynchronous outcome shows up as rows, texts, toasts or changed store
 * objects. Besides the store, the tests check app-wide static caches: `TopicManager.mTopicList`,
 * `TopicManager.mNewTopic` and `ConstantUtils.picListFile`. `seed` runs first and sets the author
 * `v` and tribe `t` that every test builds on.
 */
package com.seltavex.apollo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.ImgFileListActivity;
import com.seltavex.apollo.ui.ImgsActivity;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.ui.PostTopicActivity;
import com.seltavex.apollo.ui.SinglePhotoActivity;
import com.seltavex.apollo.ui.TopicCommentActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.ui.TopicDetailJavascriptInterface;
import com.seltavex.apollo.ui.TopicPicActivity;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.ui.TribeStationActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.TopicManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Store;

import static com.seltavex.apollo.HomeTopicTest.dialog;
import static com.seltavex.apollo.HomeTopicTest.feed;
import static com.seltavex.apollo.HomeTopicTest.image;
import static com.seltavex.apollo.HomeTopicTest.main;
import static com.seltavex.apollo.HomeTopicTest.openTopic;
import static com.seltavex.apollo.HomeTopicTest.row;
import static com.seltavex.apollo.HomeTopicTest.rows;
import static com.seltavex.apollo.HomeTopicTest.scroll;
import static com.seltavex.apollo.HomeTopicTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22–J29: a topic's detail, like, comments, share, delete, posting, pictures. */
public class TopicTest extends AppTest {

    /**
     * `u` is the logged-in reader in the tests that log one in; `v` is the author of all seeded
     * topics and is never logged in by `seed`.
     */
    private Store.User u, v;
    /**
     * The default tribe every seeded article belongs to, and the one the post screen preselects.
     */
    private Store.Tribe t;

    @Before
    public void seed() {
        // a finger on the screen, as in HomeTopicTest
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Only created, not logged in, so the guest test runs without a session and the others
        // call `loggedIn` themselves.
        v = user("小李");
        // The tribe is created by `v`; tests that need the reader inside it add `u.uid` to its
        // members explicitly.
        t = store().addTribe(v.uid, "自驾湘西", "湘西", 0);
    }

    /**
     * A body of one paragraph and two images; tests expect it verbatim inside the page the detail
     * loads and its text under the author in the viewer.
     */
    private static final String PICTURES = "<p>沱江边</p><img src='" + image("a.jpg") + "'/><img src='" + image("b.jpg") + "'/>";

    /**
     * Goes through the real send button, so the activity's own checks (empty text, login, deleted
     * topic) decide what happens.
     */
    private static void send(TopicDetailActivity detail, String text) {
        ((TextView) detail.findViewById(R.id.topic_reply_edittext)).setText(text);
        detail.findViewById(R.id.comment_send_imgbtn).performClick();
    }

    /** The detail's body drawn: its images now open the picture viewer (as the page's script calls it). */
    private static TopicDetailJavascriptInterface pictures(TopicDetailActivity detail) {
        WebView body = (WebView) detail.findViewById(R.id.article_content_webview);
        // The shadow WebView never loads a page itself, so the finished-page callback is fired by
        // hand to make the activity inject its script.
        shadowOf(body).getWebViewClient().onPageFinished(body, "");
        // The injection shows up as a `javascript:` URL load; without it the image bridge would
        // never be wired on a real page.
        assertTrue(shadowOf(body).getLastLoadedUrl().startsWith("javascript:"));
        // The bridge registered under `imagelistner` is returned, so tests call
        // `initImage`/`openImage` as the page script would.
        return (TopicDetailJavascriptInterface) shadowOf(body).getJavascriptInterface("imagelistner");
    }

    private static void share(int platform) {
        // Expects the platform chooser to be the latest dialog; `platform` is the row index
        // clicked in it.
        AlertDialog platforms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享到", String.valueOf(shadowOf(platforms).getTitle()));
        shadowOf(platforms).clickOnItem(platform);
    }

    private static void waitForShares(final Store.Article a, final int count) throws Exception {
        // Polls the store's own counter, so passing proves the share request reached the server
        // side, not just the UI.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.shareCount == count;
            }
        });
    }

    // ---- J22 topic detail ----

    @Test
    public void topicDetailShowsBodyImagesCommentsAndTribe() throws Exception {
        u = loggedIn("13800000001", "老王");
        Store.Article a = article(t, v, 0, "凤凰古城", PICTURES);
        // Six top-level comments plus one reply make seven, and the header's comment count of 7
        // includes the reply.
        Store.Comment first = comment(a, u, "第一条");
        for (int i = 2; i <= 6; i++) {
            comment(a, u, "第" + i + "条");
        }
        reply(first, v, "回复你");
        TopicDetailActivity detail = openTopic(main(), "凤凰古城");
        // The header reads tribe, title, author, age, then like, comment and share counts.
        assertTrue(show(detail).contains("[自驾湘西] [凤凰古城] [小李] [1分钟前] [赞] [0] [评论] [7] [分享] [0]"));
        WebView body = (WebView) detail.findViewById(R.id.article_content_webview);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains(PICTURES + "</body>"));
        // the five newest comments, and the way to the rest
        ListView comments = (ListView) detail.findViewById(R.id.comment_listview);
        String shown = rows(comments);
        // Only the five newest top-level comments show (第6条 down to 第2条), so the oldest, 第一条, is
        // left for the full list.
        assertTrue(shown, shown.contains("[第6条]") && shown.contains("[第2条]") && !shown.contains("[第一条]"));
        // The last row is the link to all comments, which is clicked below as the adapter's last
        // position.
        assertTrue(shown, shown.endsWith("[点击查看更多评论]"));

        String[] srcs = {image("a.jpg"), image("b.jpg")};
        TopicDetailJavascriptInterface js = pictures(detail);
        js.initImage(srcs);
        // Index 0 with the second URL: the opened picture is taken from the URL argument, as the
        // `image` extra shows.
        js.openImage(srcs, 0, srcs[1]);
        assertEquals(srcs[1], opened(detail, TopicPicActivity.class).getStringExtra("image"));
        detail.findViewById(R.id.tribe_layout).performClick();
        assertEquals("自驾湘西", ((Tribe) opened(detail, TribeDetailActivity.class).getSerializableExtra("tribe")).getName());
        // The last adapter position is the "more comments" row added after the five comments.
        row(comments, comments.getAdapter().getCount() - 1).performClick();
        TopicCommentActivity all = next(detail, TopicCommentActivity.class);
        // On the full page the reply is drawn inside its parent's row, after the parent's author
        // and age.
        waitForRows((ListView) all.findViewById(R.id.comment_list), "[第一条] [小李] [刚刚] [回复老王:    回复你]");
    }

    @Test
    public void topicDeletedMeanwhileIsToldOnOpenLikeAndComment() throws Exception {
        loggedIn("13800000001", "老王");
        Store.Article a = article(t, v, 0, "凤凰古城", "内容");
        Store.Article b = article(t, v, 0, "沱江", "内容");
        MainActivity main = main();
        TopicDetailActivity detail = openTopic(main, "凤凰古城");
        // Deleted only after the detail has loaded, so the screen still shows the topic while the
        // server no longer has it.
        store().deleteArticle(a);
        detail.findViewById(R.id.topic_like_layout).performClick();
        waitForToast("话题不存在");
        // Cleared so the second wait cannot be satisfied by the toast from the like.
        ShadowToast.reset();
        send(detail, "还在吗");
        waitForToast("话题不存在");
        // A refused comment must not bump the visible count.
        assertEquals("0", ((TextView) detail.findViewById(R.id.topic_comment_count_txt)).getText().toString());

        store().deleteArticle(b);
        MainHomePageFragment.getListView(main.mMainHomePageFragment)
                .performItemClick(null, feed(main).get(0).getTitle().equals("沱江") ? 1 : 2, 0);
        TopicDetailActivity gone = next(main, TopicDetailActivity.class);
        waitForToast("话题不存在");
        // The load failed, so the title view is never filled.
        assertEquals("", ((TextView) gone.findViewById(R.id.title_txt)).getText().toString());
    }

    // ---- J23 like ----

    @Test
    public void likeATopicOnce() throws Exception {
        u = loggedIn("13800000001", "老王");
        Store.Article a = article(t, v, 0, "凤凰古城", "内容");
        // A like by someone else makes the starting count 1, so the tap must show 2.
        a.likers.add(v.uid);
        TopicDetailActivity detail = openTopic(main(), "凤凰古城");
        TextView count = (TextView) detail.findViewById(R.id.topic_like_count_txt);
        assertEquals("1", count.getText().toString());
        detail.findViewById(R.id.topic_like_layout).performClick();
        waitForText(count, "2");
        assertTrue(a.likers.contains(u.uid));
        // The static topic cache is updated too, so other screens reading it see the like.
        assertEquals(1, (int) TopicManager.mTopicList.get(a.id).getIsLike());
        assertEquals(2, (int) TopicManager.mTopicList.get(a.id).getLikeCount());
        // a second tap sends nothing
        a.likers.remove(u.uid);
        detail.findViewById(R.id.topic_like_layout).performClick();
        // Idle, sleep, idle gives a background request time to finish before the negative check.
        idle(500);
        Thread.sleep(300);
        idle(500);
        assertFalse(a.likers.contains(u.uid));
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void guestLikeCommentAndShareAskForLogin() throws Exception {
        article(t, v, 0, "凤凰古城", "内容");
        TopicDetailActivity detail = openTopic(main(), "凤凰古城");
        detail.findViewById(R.id.topic_like_layout).performClick();
        next(detail, LoginActivity.class);
        send(detail, "好");
        next(detail, LoginActivity.class);
        detail.findViewById(R.id.topic_share_layout).performClick();
        next(detail, LoginActivity.class);
        // None of the three guest actions reached the store.
        assertTrue(store().comments.isEmpty());
    }

    // ---- J24 comment and reply ----

    @Test
    public void commentOnATopicReplyToACommentAndToAReply() throws Exception {
        u = loggedIn("13800000001", "老王");
        Store.Article a = article(t, v, 0, "凤凰古城", "内容");
        comment(a, v, "楼主自己顶");
        TopicDetailActivity detail = openTopic(main(), "凤凰古城");
        TextView input = (TextView) detail.findViewById(R.id.topic_reply_edittext);
        TextView count = (TextView) detail.findViewById(R.id.topic_comment_count_txt);
        ListView list = (ListView) detail.findViewById(R.id.comment_listview);
        // Whitespace only is refused, so the text is checked after trimming.
        send(detail, "  ");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        // Tapping the reply bar switches the target back to the topic itself, shown by the hint.
        detail.findViewById(R.id.topic_reply_layout).performClick();
        assertEquals("评论原文", input.getHint().toString());
        send(detail, "真美");
        // The new comment is drawn above the older one by 小李.
        waitForRows(list, "[老王] [刚刚] [真美] [小李]");
        assertEquals("", input.getText().toString());
        assertEquals("2", count.getText().toString());
        // `commentsOf` lists the newest comment first.
        assertEquals("真美", store().commentsOf(a.id).get(0).content);

        // a tap on the older comment answers it
        list.performItemClick(null, 2, 0);
        assertEquals("回复小李:", input.getHint().toString());
        send(detail, "同意");
        waitForRows(list, "[楼主自己顶] [老王] [刚刚] [回复小李:    同意]");
        Store.Comment answer = store().comments.get(3);
        // The reply is stored under the topic's first comment, with the nickname of the one
        // answered.
        assertEquals(1, answer.parentId);
        assertEquals("小李", answer.toUserNickName);

        // a tap on that reply answers its author, under the same comment
        Store.User w = loggedIn("13800000003", "阿强");
        ((ViewGroup) row(list, 2).findViewById(R.id.commentContainer)).getChildAt(0).performClick();
        assertEquals("回复老王:", input.getHint().toString());
        send(detail, "我也去过");
        waitForRows(list, "[阿强] [刚刚] [回复老王:    我也去过] [老王] [刚刚] [回复小李:    同意]");
        Store.Comment second = store().comments.get(4);
        assertEquals(1, second.parentId);
        assertEquals(w.uid, second.fromUserId);
        assertEquals("老王", second.toUserNickName);
        // Two top-level comments plus two replies.
        assertEquals("4", count.getText().toString());
    }

    @Test
    public void allCommentsPageLoadsPagesRepliesAndLikes() throws Exception {
        u = loggedIn("13800000001", "老王");
        Store.Article a = article(t, v, 0, "凤凰古城", "内容");
        Store.Article quiet = article(t, v, 0, "没人理", "内容");
        // Twelve comments, so the full list needs more than one page.
        for (int i = 1; i <= 12; i++) {
            comment(a, v, "评论" + i);
        }
        TopicDetailActivity detail = openTopic(main(), "凤凰古城");
        ListView detailList = (ListView) detail.findViewById(R.id.comment_listview);
        row(detailList, detailList.getAdapter().getCount() - 1).performClick();
        final TopicCommentActivity all = next(detail, TopicCommentActivity.class);
        final ListView list = (ListView) all.findViewById(R.id.comment_list);
        // The first page stops at 评论3: ten comments, newest first (12 down to 3).
        waitForRows(list, "[评论3]");
        assertFalse(rows(list).contains("[评论2]"));
        // Scrolling to the end fetches the next page, which holds 评论1.
        scroll(list, 1);
        waitForRows(list, "[评论1]");
        // reply to a comment of the second page, then comment on the topic
        list.performItemClick(null, 11, 0);
        TextView input = (TextView) all.findViewById(R.id.input_edit);
        assertEquals("回复小李:", input.getHint().toString());
        input.setText("第二页的回复");
        all.findViewById(R.id.input_btn).performClick();
        waitForRows(list, "[评论1] [老王] [刚刚] [回复小李:    第二页的回复]");
        // The reply is filed under 评论1, the topic's first comment.
        assertEquals(1, store().comments.get(13).parentId);
        all.findViewById(R.id.comments_layout).performClick();
        input.setText("评论原文");
        all.findViewById(R.id.input_btn).performClick();
        // 12 comments, one reply and one new comment give 14.
        waitForText((TextView) all.findViewById(R.id.reply_count), "14");
        // Parent 0 marks a top-level comment rather than a reply.
        assertEquals(0, store().comments.get(14).parentId);
        // like from the bottom bar
        all.findViewById(R.id.linear_layout).performClick();
        waitForText((TextView) all.findViewById(R.id.like_count), "1");
        assertTrue(a.likers.contains(u.uid));

        // a topic with no comments says so
        Intent none = new Intent(app(), TopicCommentActivity.class);
        none.putExtra("article", TopicManager.mTopicList.get(quiet.id));
        start(TopicCommentActivity.class, none);
        waitForToast("没有评论");
    }

    // ---- J25 share ----

    @Test
    public void shareATopicIsReportedToTheServerOnce() throws Exception {
        u = loggedIn("13800000001", "老王");
        final Store.Article a = article(t, v, 0, "凤凰古城", "内容");
        TopicDetailActivity detail = openTopic(main(), "凤凰古城");
        // The first share goes through the options menu, the second through the bottom bar.
        shadowOf(detail).clickMenuItem(R.id.detail_share);
        share(0);
        waitForShares(a, 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.sharers.contains(u.uid));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TopicManager.mTopicList.get(a.id).getShareCount() == 1;
            }
        });
        // shared once: another share is not reported again
        detail.findViewById(R.id.topic_share_layout).performClick();
        share(2);
        idle(500);
        Thread.sleep(300);
        idle(500);
        assertEquals(1, a.shareCount);
    }

    // ---- J26 delete ----

    @Test
    public void deleteOwnTopicAndTheFeedDropsIt() throws Exception {
        u = loggedIn("13800000001", "老王");
        // Membership makes `u` a valid author in `t`.
        t.members.add(u.uid);
        Store.Article mine = article(t, u, 0, "我的话题", "内容");
        article(t, v, 0, "别人的话题", "内容");
        // The controller is kept so `pause().resume()` can later make the home screen reload its
        // feed.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = home.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(main).size() == 2;
            }
        });
        TopicDetailActivity other = openTopic(main, "别人的话题");
        // The manage menu shows only on the reader's own topic.
        assertFalse(shadowOf(other).getOptionsMenu().findItem(R.id.topic_manage).isVisible());

        TopicDetailActivity detail = openTopic(main, "我的话题");
        assertTrue(shadowOf(detail).getOptionsMenu().findItem(R.id.topic_manage).isVisible());
        shadowOf(detail).clickMenuItem(R.id.topic_delete);
        // Cancelling keeps the topic on the server.
        dialog("确定删除该分享？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(store().articles.containsKey(mine.id));
        shadowOf(detail).clickMenuItem(R.id.topic_delete);
        dialog("确定删除该分享？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertFalse(store().articles.containsKey(mine.id));
        // A successful delete closes the detail.
        assertTrue(detail.isFinishing());
        home.pause().resume();
        // After the resume reload the feed holds only the other user's topic.
        assertEquals(1, feed(main).size());
        assertEquals("别人的话题", feed(main).get(0).getTitle());
    }

    // ---- J27 post a topic with pictures ----

    /** A row of the picture-source dialog: 0 camera, 1 album. */
    private static void addPicture(PostTopicActivity post, int source) {
        post.findViewById(R.id.choose_image_layout).performClick();
        chooseItem(source);
    }

    private static void pick(GridView grid, int position, int view) {
        // A fresh row is built with `getView(position, null, grid)`, so rows not laid out on
        // screen can still be clicked through the adapter's listeners.
        grid.getAdapter().getView(position, null, grid).findViewById(view).performClick();
    }

    private static void waitForUploads(final TextView content, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                int n = 0;
                // Counts uploaded images under `tribePost/image/` in the store.
                for (String path : store().images.keySet()) {
                    n += path.startsWith("tribePost/image/") ? 1 : 0;
                }
                // The upload counts only once its URL is also in the text; e.g. one upload gives
                // `a/tribePost/image/b`, which splits into 2 pieces.
                return n == count && content.getText().toString().split("/tribePost/image/").length == count + 1;
            }
        });
    }

    @Test
    public void postATopicWithPicturesFromCameraAndAlbum() throws Exception {
        u = loggedIn("13800000001", "老王");
        t.members.add(u.uid);
        // A second tribe created by `u`, to pick instead of the default.
        Store.Tribe second = store().addTribe(u.uid, "川藏线", "318", 0);
        final MainActivity main = main();
        main.findViewById(R.id.main_home_page_fab).performClick();
        // The post screen is started asynchronously after the button, so the test waits for the
        // start request.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        // kept, to bring the screen back after the album
        ActivityController<PostTopicActivity> screen =
                Robolectric.buildActivity(PostTopicActivity.class, opened(main, PostTopicActivity.class)).setup();
        PostTopicActivity post = screen.get();
        TextView tribe = (TextView) post.findViewById(R.id.topic_tribe_name);
        assertEquals("自驾湘西", tribe.getText().toString());
        // the tribe: the list of joined ones, then the one tapped
        post.findViewById(R.id.topic_tribe_selector_layout).performClick();
        ListView tribes = (ListView) post.findViewById(R.id.tribe_list);
        assertEquals(View.VISIBLE, tribes.getVisibility());
        // Position 1 picks 川藏线 and hides the list again.
        tribes.performItemClick(null, 1, 0);
        assertEquals("川藏线", tribe.getText().toString());
        assertEquals(View.GONE, tribes.getVisibility());
        post.findViewById(R.id.choose_tribe_station_btn).performClick();
        opened(post, TribeStationActivity.class);

        // a picture from the camera
        TextView content = (TextView) post.findViewById(R.id.content_input);
        content.setText("318国道风光");
        addPicture(post, 0);
        takePhoto(post);
        waitForUploads(content, 1);

        // two from the album
        String folder = app().getCacheDir() + "/DCIM/Camera/";
        album(picture(folder + "a.jpg"), picture(folder + "b.jpg"));
        addPicture(post, 1);
        // Paused as it would be while the album covers it.
        screen.pause();
        ImgFileListActivity folders = next(post, ImgFileListActivity.class);
        ((ListView) folders.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        ImgsActivity grid = next(folders, ImgsActivity.class);
        pick((GridView) grid.findViewById(R.id.gridView1), 0, R.id.imageItemCheck);
        pick((GridView) grid.findViewById(R.id.gridView1), 1, R.id.imageItemCheck);
        shadowOf(grid).clickMenuItem(R.id.choice_imgs_done);
        // Results are not routed between Robolectric activities, so the grid's result is handed to
        // the folder list by hand, which then finishes.
        shadowOf(folders).receiveResult(shadowOf(folders).getNextStartedActivityForResult().intent,
                shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertTrue(folders.isFinishing());
        // Resuming lets the screen process the picked pictures and upload them.
        screen.resume();
        waitForUploads(content, 3);

        // post: checked first, refused outside the tribe, then sent and shown
        shadowOf(post).clickMenuItem(R.id.action_post_topic);
        // A missing title is refused before anything is sent.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) post.findViewById(R.id.title_input)).setText("川藏线第一天");
        // Without membership the server refuses the post, even though the tribe was picked.
        second.members.remove(u.uid);
        shadowOf(post).clickMenuItem(R.id.action_post_topic);
        waitForToast("加入部落后才能发表话题");
        second.members.add(u.uid);
        shadowOf(post).clickMenuItem(R.id.action_post_topic);
        waitForToast("发布话题成功");
        // The store held no articles before, so the first one is the posted topic.
        Store.Article posted = store().articles.values().iterator().next();
        assertEquals(second.tid, posted.tribeId);
        assertEquals("川藏线第一天", posted.title);
        assertTrue(posted.content, posted.content.startsWith("318国道风光<img src='" + image("")));
        // Splitting on `<img src=` gives 4 pieces, so one camera and two album pictures are in the
        // content.
        assertEquals(4, posted.content.split("<img src=").length);
        assertTrue(post.isFinishing());
        final TopicDetailActivity detail = next(post, TopicDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return show(detail).contains("[川藏线] [川藏线第一天] [老王]");
            }
        });
        // The new-topic cache, keyed by tribe id, keeps the text without image markup.
        assertEquals("318国道风光", TopicManager.mNewTopic.get(second.tid).getContent());
    }

    // ---- J28 picture viewer ----

    @Test
    public void pictureViewerSwipesLikesSharesAndComments() throws Exception {
        u = loggedIn("13800000001", "老王");
        Store.Article a = article(t, v, 0, "凤凰古城", PICTURES);
        TopicDetailActivity detail = openTopic(main(), "凤凰古城");
        String[] srcs = {image("a.jpg"), image("b.jpg")};
        // Opened at index 0 with the second URL, yet the pager starts on page 1, so the URL picks
        // the page.
        pictures(detail).openImage(srcs, 0, srcs[1]);
        TopicPicActivity viewer = next(detail, TopicPicActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.image_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
        // The viewer shows the author and the body's text without the images.
        assertTrue(show(viewer).contains("[小李] [沱江边]"));

        viewer.findViewById(R.id.topic_like_layout).performClick();
        waitForText((TextView) viewer.findViewById(R.id.topic_like_count_txt), "1");
        assertTrue(a.likers.contains(u.uid));
        viewer.findViewById(R.id.topic_share_layout).performClick();
        share(1);
        waitForShares(a, 1);
        viewer.findViewById(R.id.topic_reply_layout).performClick();
        // The comment button opens the full comment page for the same topic.
        assertEquals("凤凰古城", TopicCommentActivity.getArticle(next(viewer, TopicCommentActivity.class)).getTitle());
    }

    // ---- J29 pick local pictures ----

    @Test
    public void pickUpToNinePicturesByFolder() throws Exception {
        String camera = app().getCacheDir() + "/DCIM/Camera/";
        // Ten pictures in Camera and one in Pictures, to test both the folder grouping and the
        // limit of nine.
        String[] paths = new String[11];
        for (int i = 0; i < 10; i++) {
            paths[i] = picture(camera + i + ".jpg");
        }
        paths[10] = picture(app().getCacheDir() + "/Pictures/x.jpg");
        album(paths);
        ImgFileListActivity folders = start(ImgFileListActivity.class);
        final ListView list = (ListView) folders.findViewById(R.id.listView1);
        // One row per folder with its picture count, in the order the rows are joined.
        assertEquals(" [Camera] [10] [Pictures] [1]", rows(list));
        // the folders' covers load in the background
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) list.getChildAt(0).findViewById(R.id.fileImg)).getDrawable() != null;
            }
        });
        list.performItemClick(null, 0, 0);
        ImgsActivity grid = next(folders, ImgsActivity.class);
        // Gives the grid time to fill before its adapter is read.
        idle(100);
        GridView pictures = (GridView) grid.findViewById(R.id.gridView1);
        assertEquals(10, pictures.getAdapter().getCount());
        assertTrue(show(grid).contains("[完成(0/9)]"));
        // Ten taps: the tenth is refused with a toast and stays unchecked.
        for (int i = 0; i < 10; i++) {
            pick(pictures, i, R.id.imageItemCheck);
        }
        assertEquals("最多只能选择9张", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.imageModels.get(9).isChecked);
        assertTrue(show(grid).contains("[完成(9/9)]"));
        // Unchecking the first frees one slot, so the counter drops to 8.
        pick(pictures, 0, R.id.imageItemCheck);
        assertTrue(show(grid).contains("[完成(8/9)]"));
        // a tap on a picture shows it large
        pick(pictures, 3, R.id.imageItemImage);
        assertEquals(paths[3], opened(grid, SinglePhotoActivity.class).getStringExtra("pic"));

        shadowOf(grid).clickMenuItem(R.id.choice_imgs_done);
        assertTrue(grid.isFinishing());
        // Done stores the picked paths in the static list: paths 1 to 8, without the unchecked
        // first.
        assertEquals(8, ConstantUtils.picListFile.size());
        assertFalse(ConstantUtils.picListFile.contains(paths[0]));
        assertTrue(ConstantUtils.picListFile.contains(paths[8]));

        // An empty album gives a toast and an empty folder list.
        album();
        ImgFileListActivity none = start(ImgFileListActivity.class);
        assertEquals("没有找到图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) none.findViewById(R.id.listView1)).getAdapter().getCount());
    }
}
