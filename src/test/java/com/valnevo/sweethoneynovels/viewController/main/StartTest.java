package com.valnevo.sweethoneynovels.viewController.main;

import android.app.Activity;
import android.os.Looper;

import com.valnevo.sweethoneynovels.AppTest;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashOpensHomeOnBookCityWithServerBooks() {
        MainActivity splash = start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity home = follow(splash);
        assertEquals(HomePageActivity.class, home.getClass());
        waitFor(() -> screenText(home).contains("热门推荐") || screenText(home).length() > 200);
        System.out.println(screenText(home));
    }
}
