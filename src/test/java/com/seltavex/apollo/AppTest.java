package com.seltavex.apollo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.CropImageActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import server.ApolloServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app under Robolectric, against the stand-in server started in
 * this JVM on the port that the build gives (apollo.test.port; UrlUtils reads apollo.server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApolloServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ApolloServer.start(Integer.getInteger("apollo.test.port"));
        }
        server.reset();
    }

    /**
     * The app's statics outlive a test, while the server's ids start again in each: each test
     * finds them as the app starts, on a phone with a memory card.
     */
    @Before
    public void resetTheAppsStatics() {
        TopicManager.mTopicList.clear();
        TopicManager.mDelTopic.clear();
        TopicManager.mNewTopic.clear();
        TribeManager.mTribeMap.clear();
        ConstantUtils.picListFile.clear();
        ConstantUtils.CUR_ARTICLE = null;
        ConstantUtils.CUR_TRIBE = null;
        // the edit mode of member lists
        FriendsAdapter.isEditStatus = false;
        // the follow buttons' animator (nineoldandroids) keeps its running animations in statics
        // of the main thread, which the looper's reset between tests leaves without frames
        ValueAnimator.clearAllAnimations();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The replies of a test's requests land in that test, not in the next one's app. */
    @After
    public void letTheRequestsLand() throws Exception {
        settle();
    }

    protected static Store store() {
        return server.store();
    }

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, its clock going on 100 ms a turn, until the condition holds: the
     * server's replies come from another thread.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle(100);
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Waits until no request of the app is under way and the main looper has nothing due. */
    protected static void settle() throws Exception {
        Field field = HttpUtils.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        final ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        waitFor(() -> {
            boolean quiet = requests.getActiveCount() == 0;
            Thread.sleep(20);
            return quiet && requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Runs the main looper, its clock going on that long. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Waits until the activity starts the given screen, then starts it with that intent, its
     * extras copied through a Parcel as on a device.
     */
    protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
            }
        });
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return start(type, copy);
    }

    /** A user of the server, logged in on this device as the app's login does it. */
    protected static Store.User loggedIn(String mobile, String nickName) {
        Store.User u = store().addUser(mobile, "abc123", nickName);
        u.token = Store.newToken();
        logIn(u);
        com.seltavex.apollo.db.User row = new com.seltavex.apollo.db.User(u.uid, u.nickName, 0, u.lastLoginDate, "s");
        MyApplication.getDaoSession(app()).getUserDao().insertOrReplace(row);
        UserManager.mUserList.put(u.uid, row);
        return u;
    }

    /** Logs this device in again as that user of the server, with the token he has. */
    protected static void logIn(Store.User u) {
        app().updateLoginParams(GsonUtils.parse("{\"uid\":" + u.uid + ",\"token\":\"" + u.token
                + "\",\"nickName\":\"" + u.nickName + "\"}", com.seltavex.apollo.model.User.class));
    }

    /** Another user of the server, with a phone number of his own. */
    protected static Store.User user(String nickName) {
        return store().addUser("139" + (10000000 + store().users.size()), "abc123", nickName);
    }

    /** The user as the app hands him to a profile. */
    protected static Member member(Store.User u) {
        Member m = new Member();
        m.setUserId(u.uid);
        m.setNickName(u.nickName);
        return m;
    }

    /**
     * A topic (type 0) or an activity (type 1) of the server in that tribe (null: in none),
     * posted a minute ago, each one after the one before; an activity starts at 长沙 the next
     * day and ends there a day later.
     */
    protected static Store.Article article(Store.Tribe tribe, Store.User author, int type, String title, String content) {
        Store.Article a = new Store.Article();
        a.id = store().nextId("article");
        a.type = type;
        a.tribeId = tribe == null ? 0 : tribe.tid;
        a.createUserId = author.uid;
        a.title = title;
        a.content = content;
        a.createDate = System.currentTimeMillis() - 60000 + a.id;
        a.actStartTime = a.createDate + 86400000L;
        a.actEndTime = a.actStartTime + 86400000L;
        a.startAddress = a.endAddress = "长沙";
        store().articles.put(a.id, a);
        return a;
    }

    /** A comment on the article, half a minute ago, each one after the one before. */
    protected static Store.Comment comment(Store.Article article, Store.User author, String content) {
        Store.Comment c = new Store.Comment();
        c.id = store().nextCommentId();
        c.articleId = article.id;
        c.fromUserId = author.uid;
        c.content = content;
        c.createDate = System.currentTimeMillis() - 30000 + c.id;
        store().comments.put(c.id, c);
        return c;
    }

    /** A reply under the comment, to its author. */
    protected static Store.Comment reply(Store.Comment comment, Store.User author, String content) {
        Store.Comment c = comment(store().articles.get(comment.articleId), author, content);
        c.parentId = comment.id;
        c.toUserNickName = store().users.get(comment.fromUserId).nickName;
        return c;
    }

    /** A picture at that path, as the camera or the album leaves one. */
    protected static String picture(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return path;
    }

    /** Answers the camera that the screen has just started with a picture where it asked for one. */
    protected static void takePhoto(Activity screen) throws Exception {
        takePhoto(screen, null);
    }

    /** The same, the camera answering with that intent, as some give one without a picture address. */
    protected static void takePhoto(Activity screen, Intent answer) throws Exception {
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, answer);
    }

    /** The phone's picture library (MediaStore) holds these files. */
    protected static void album(final String... paths) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(projection);
                for (String path : paths) {
                    rows.addRow(new Object[]{path});
                }
                return rows;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** The crop screen that the activity opens, cropped and handed back. */
    protected static void crop(Activity from) throws Exception {
        CropImageActivity crop = next(from, CropImageActivity.class);
        final Dialog working = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !working.isShowing();
            }
        });
        crop.findViewById(R.id.btn_ok).performClick();
        shadowOf(from).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** The screen started last, which must be of this type. */
    protected static Intent opened(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void waitForText(final TextView view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the list's adapter holds that many rows, its headers and footers counted. */
    protected static void waitForRowCount(final ListView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /**
     * A pull on the list: the layout's own listener, which its spinner animation calls when it
     * ends (Robolectric draws no animation).
     */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog on screen (the platform's or the support library's). */
    protected static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((AlertDialog) dialog).getButton(which).performClick();
        }
        idle(0);
    }

    /** Picks a row of the list in the dialog on screen. */
    protected static void chooseItem(int position) {
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(items.getAdapter().getView(position, null, items), position, items.getItemIdAtPosition(position));
    }

    /** The first view of the given type under root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under root that shows this text. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen and the texts it shows, as a person would read them. */
    protected static String show(Activity activity) {
        StringBuilder text = new StringBuilder();
        texts(activity.getWindow().getDecorView(), text);
        String shown = activity.getClass().getSimpleName() + ":" + text;
        System.out.println(shown);
        return shown;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
