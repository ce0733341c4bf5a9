/*
 * Walks the app from its launch intent. The intent must name the splash screen, and the splash
 * hands over to the intro pager and finishes. Every pager page is then shown in turn. A guest
 * leaves the last page by its login button for the login screen, while a restored login leaves by
 * the start button for the main screen.
 */
package com.seltavex.apollo;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.seltavex.apollo.ui.GuideActivity1;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the app from its launcher, through the intro pager (README: the start command). */
public class LaunchTest extends AppTest {

    /**
     * Both tests start from what this returns, the pager after its last page has been drawn, and
     * check their button's visibility there.
     */
    private GuideActivity1 lastGuidePage() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = start(SplashActivity.class, launcher);
        show(splash);
        GuideActivity1 guide = next(splash, GuideActivity1.class);
        assertTrue(splash.isFinishing());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Setting each index from 0 to count minus 1 and drawing after each leaves the pager on
        // its last page; with three pages it ends on index 2.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            show(guide);
        }
        return guide;
    }

    @Test
    public void loggedOutStartEndsAtLogin() throws Exception {
        GuideActivity1 guide = lastGuidePage();
        assertEquals(View.VISIBLE, guide.mJumpLogin.getVisibility());
        guide.mJumpLogin.performClick();
        show(next(guide, LoginActivity.class));
    }

    @Test
    public void restoredLoginStartsTheMainScreen() throws Exception {
        loggedIn("13800000001", "老王");
        GuideActivity1 guide = lastGuidePage();
        assertEquals(View.VISIBLE, guide.mStartMain.getVisibility());
        guide.mStartMain.performClick();
        show(next(guide, MainActivity.class));
    }
}
