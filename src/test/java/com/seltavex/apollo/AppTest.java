package com.seltavex.apollo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.UserManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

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
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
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
        app().updateLoginParams(GsonUtils.parse("{\"uid\":" + u.uid + ",\"token\":\"" + u.token
                + "\",\"nickName\":\"" + u.nickName + "\"}", com.seltavex.apollo.model.User.class));
        com.seltavex.apollo.db.User row = new com.seltavex.apollo.db.User(u.uid, u.nickName, 0, u.lastLoginDate, "s");
        MyApplication.getDaoSession(app()).getUserDao().insertOrReplace(row);
        UserManager.mUserList.put(u.uid, row);
        return u;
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
