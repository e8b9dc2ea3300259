package com.valnevo.sweethoneynovels;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.DeviceId;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;
import com.valnevo.sweethoneynovels.viewController.main.LoginActivity;
import com.valnevo.sweethoneynovels.viewController.main.LoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in backend runs on a free loopback port and the app points at
 * it through api.base.url. Network answers arrive on the main looper, which waitFor runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Seeded users of stubs/server/backend/catalog.json. */
    protected static final String MEMBER_PHONE = "13800000002";
    protected static final String USER_PHONE = "13800000001";

    protected StubServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // ButterKnife's click debouncer waits for a main-looper post that a previous test may have left unrun
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = StubServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the check holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier check) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that this one started last, built and started as the phone would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that the screen shows, one a line. */
    protected static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    protected static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    protected static <T> T api(Class<T> type) {
        return ApiServiceManager.createRetrofit("https://unused.example/").create(type);
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    protected static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in by phone and SMS code through the app's LoginService, which stores the user and token. */
    protected String login(String phone) {
        LoginActivity activity = start(LoginActivity.class);
        LoginService.requestSendCode(activity, phone);
        waitFor(() -> server.lastCode(phone) != null && activity.loadingDialog == null);
        LoginService.requestLogin(activity, "", "", phone, server.lastCode(phone), "0", DeviceId.id(activity));
        waitFor(activity::isFinishing);
        return PreferencesUtils.getString(activity, "user_token");
    }
}
