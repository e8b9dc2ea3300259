/*
 * Robolectric tests of the home screen's tab bar and back key, run against the app's test server
 * through the AppTest helpers. While logged out, tapping any tab other than book city shows a
 * toast and starts the login screen, and the book city fragment stays visible. The first back
 * press only warns, and a second one inside the window calls System.exit. Once logged in, tabs
 * switch without starting login, and logging out from the mine tab's settings screen brings home
 * back to book city. The helper shown() reads which tab is visible, and back() sends one full key
 * press.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.valnevo.sweethoneynovels.AppTest;
import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1000BookCityFragment;
import com.valnevo.sweethoneynovels.viewController.bookshelf.BS1000BookShelfFragment;
import com.valnevo.sweethoneynovels.viewController.mine.MN1000MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Idles the main looper first so pending fragment transactions are committed before the
     * fragments are read. Returns null when no fragment in the content container is visible.
     */
    private static Fragment shown(HomePageActivity home) {
        shadowOf(getMainLooper()).idle();
        Fragment visible = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Tabs are hidden and shown rather than replaced, so several fragments can sit in
            // R.id.content and only the non-hidden one counts as the current tab.
            if (f.getId() == R.id.content && !f.isHidden()) {
                assertNull("one tab at a time", visible);
                visible = f;
            }
        }
        return visible;
    }

    /**
     * Sends a complete press, down then up, so a handler that reacts to either event sees exactly
     * one back press.
     */
    private static void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsNeedLoginBookCityIsOpenBackTwiceExits() {
        HomePageActivity home = start(HomePageActivity.class);
        // Each of these three tabs needs a login. The click is refused with the "please log in
        // first" toast and a LoginActivity intent, and the visible tab does not change.
        for (int tab : new int[]{R.id.home_layout, R.id.info_layout, R.id.find_layout}) {
            home.findViewById(tab).performClick();
            assertEquals("请先登录", toast());
            // getNextStartedActivity pops the intent, so each pass of the loop checks only the
            // login start caused by its own click.
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(shown(home) instanceof BC1000BookCityFragment);
        }
        // Drops any intents still queued so the null check below reflects only the news tab click,
        // which needs no login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.news_layout).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        back(home);
        // The first press only shows the "press again to exit" toast and leaves the activity
        // running.
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        // The second press calls System.exit. A SecurityManager whose checkExit throws turns that
        // call into an exception carrying the status, so the test JVM keeps running.
        // checkPermission is overridden to allow everything else, including putting the old
        // manager back in the finally block.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(home);
            fail("a second back within 2 s exits");
        } catch (SecurityException e) {
            // Status 0 is the exit code the screen passes to System.exit.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }

        login(USER_PHONE);
        // Built through a controller rather than start() so the same activity can be recreated
        // later in the test.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity signedIn = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Logged in, the home tab opens the bookshelf fragment directly and starts no other
        // screen.
        signedIn.findViewById(R.id.home_layout).performClick();
        assertNull(shadowOf(signedIn).getNextStartedActivity());
        assertTrue(shown(signedIn) instanceof BS1000BookShelfFragment);
        controller.recreate(); // the restored tabs are taken up, not added again
        // After recreation the visible tab is book city again, and shown() also checks that the
        // restored fragments did not leave two tabs visible.
        assertTrue(shown(controller.get()) instanceof BC1000BookCityFragment);
    }

    @Test
    public void logoutClearsUserOpensLoginAndHomeReturnsToBookCity() {
        // The mine tab is reached through find_layout, and its rl_set row opens the settings
        // screen that holds the logout button bt_cancel.
        login(USER_PHONE);
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = controller.get();
        home.findViewById(R.id.find_layout).performClick();
        Fragment mine = shown(home);
        assertTrue(mine instanceof MN1000MineFragment);
        mine.getView().findViewById(R.id.rl_set).performClick();
        Activity settings = follow(home);
        // Home is stopped before logout runs, so the switch back to book city must happen even
        // though home is not in the foreground.
        controller.pause().stop(); // settings covers home
        settings.findViewById(R.id.bt_cancel).performClick();
        // Logout removes both the stored user and the "user_token" preference, and then starts the
        // login screen from settings.
        assertNull(CommonUtils.getUserInfo(settings));
        assertNull(PreferencesUtils.getString(settings, "user_token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(home) instanceof BC1000BookCityFragment);
    }
}
