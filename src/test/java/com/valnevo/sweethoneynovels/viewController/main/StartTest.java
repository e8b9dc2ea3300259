/*
 * Tests of app start and of how the app reacts to the server's token codes. The splash screen
 * opens home after a delay, and with a stored login it re-logs in at once and saves the user
 * fields from the server's reply. Token codes 4001 to 4003 clear the stored login, show a toast
 * and open login, while any other error code only shows the server's message. Login state is
 * prepared with AppTest's login helper and the "user_token" preference.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.valnevo.sweethoneynovels.AppTest;
import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.UserBean;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;
import com.valnevo.sweethoneynovels.viewController.mine.MN1300MyWalletActivity;
import com.valnevo.sweethoneynovels.viewController.find.FD1300SignActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashOpensHomeOnBookCityWithServerBooks() {
        MainActivity splash = start(MainActivity.class);
        // With no stored login the splash waits before starting home; advancing the main looper 2
        // s lets that delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity home = follow(splash);
        assertEquals(HomePageActivity.class, home.getClass());
        // Either the hot recommendation heading or more than 200 characters of screen text shows
        // that the book city has filled itself from the server.
        waitFor(() -> screenText(home).contains("热门推荐") || screenText(home).length() > 200);
    }

    @Test
    public void storedLoginReLogsInAndServerReplyRefreshesStoredUser() {
        Context app = RuntimeEnvironment.getApplication();
        String token = login(MEMBER_PHONE);
        UserBean stale = CommonUtils.getUserInfo(app);
        // Saved values that differ from the server's let the test see the reply overwrite them:
        // nickname and level 0 here, against "会员书友" and level 3 from the server.
        stale.setNickName("旧昵称");
        stale.setLevel(0);
        CommonUtils.saveUserInfo(app, stale);

        MainActivity splash = start(MainActivity.class);
        // With a stored login, home is started at once, without the 2 s wait used above.
        assertEquals(HomePageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        waitFor(splash::isFinishing);
        UserBean fresh = CommonUtils.getUserInfo(app);
        assertEquals("会员书友", fresh.getNickName());
        assertEquals(3, fresh.getLevel());
        // The re-login keeps the token that login() returned.
        assertEquals(token, PreferencesUtils.getString(app, "user_token"));
    }

    /** CleanUserInfo.token: 4001 / 4002 / 4003 from the server clear the login, toast and open login. */
    @Test
    public void refusedTokensClearLoginAndOpenLogin() {
        Context app = RuntimeEnvironment.getApplication();
        String[] toasts = {"用户异常，请重新登录", "登录过期，请重新登录", "您在其他设备已登录"};
        // One case per index: 0 runs with no login stored, 1 stores a token the server does not
        // know, and 2 logs in and then has the server issue a newer token for the same phone. Each
        // case expects the toast at the same index in toasts. Later cases start from a cleared
        // login because the previous case's assertions require it.
        for (int code = 0; code < 3; code++) {
            if (code == 1) {
                login(USER_PHONE);
                PreferencesUtils.putString(app, "user_token", "no-such-token");
            } else if (code == 2) {
                login(USER_PHONE);
                server.issueToken(USER_PHONE); // a newer login elsewhere
            }
            MN1300MyWalletActivity wallet = start(MN1300MyWalletActivity.class);
            // Opening the wallet makes an authenticated request, and its reply carries the
            // refused-token code.
            waitFor(() -> wallet.loadingDialog == null);
            assertEquals(toasts[code], toast());
            assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
            assertNull(CommonUtils.getUserInfo(app));
            assertNull(PreferencesUtils.getString(app, "user_token"));
        }
    }

    /** CleanUserInfo.token: another code only toasts the server's message and keeps the login. */
    @Test
    public void otherServerCodeOnlyToastsItsMessage() {
        String token = login(USER_PHONE);
        // Two sign-in screens open for the same user. Once the later one has signed in, the
        // earlier screen's click reaches the server and is refused with a code other than 4001 to
        // 4003.
        FD1300SignActivity earlier = start(FD1300SignActivity.class);
        FD1300SignActivity later = start(FD1300SignActivity.class);
        waitFor(() -> earlier.loadingDialog == null && later.loadingDialog == null);
        // Clears queued intents so the null check below covers only the earlier screen's click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        later.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> later.loadingDialog == null);
        earlier.findViewById(R.id.tv_signin).performClick(); // already signed on the later screen
        waitFor(() -> earlier.loadingDialog == null);
        // The server's "already signed in today" message is shown, no login screen starts and the
        // token is kept.
        assertEquals("今天已经签到过了", toast());
        assertNull(shadowOf(earlier).getNextStartedActivity());
        assertEquals(token, PreferencesUtils.getString(earlier, "user_token"));
    }
}
