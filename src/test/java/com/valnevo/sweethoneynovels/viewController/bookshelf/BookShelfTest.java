/*
 * Robolectric tests of the home page's shelf tab. Books are put on the signed-in user's shelf
 * straight through the server's add call, then the tab is checked for paging, deleting by long
 * press, reloading on return and opening a book. A second test has the shelf ask for its books and
 * destroys the home page before the answer can arrive. The server field, login and the click and
 * wait helpers come from the AppTest base, and the list helpers come from Screens.
 */
package com.valnevo.sweethoneynovels.viewController.bookshelf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valnevo.sweethoneynovels.AppTest;
import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1110NovelDetailActivity;
import com.valnevo.sweethoneynovels.viewController.find.FD1300SignActivity;
import com.valnevo.sweethoneynovels.viewController.main.HomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.valnevo.sweethoneynovels.viewController.bookcity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BookShelfTest extends AppTest {

    /** Adds books to the user's shelf through the server's add-book-shelf call. */
    private void shelve(String token, int from, int to) throws Exception {
        // Posts one form call per id, with from and to both included, so 101 to 112 shelves twelve
        // books. Any status other than 200 fails the test.
        for (int id = from; id <= to; id++) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "add-book-shelf").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            c.getOutputStream().write(("bk_id=" + id).getBytes(StandardCharsets.UTF_8));
            assertEquals(200, c.getResponseCode());
            c.disconnect();
        }
    }

    private static AlertDialog longPress(RecyclerView list, int i) {
        // The long press must be handled and must open the delete confirmation, which is read back
        // as the latest alert dialog.
        assertTrue(row(list, i).performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除这本书", shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void shelfPagesDeletesReloadsAndOpens() throws Exception {
        String token = login(USER_PHONE);
        shelve(token, 101, 112);
        HomePageActivity home = start(HomePageActivity.class);
        click(home.findViewById(R.id.home_layout));
        RecyclerView list = home.findViewById(R.id.rl_my_book);
        // Twelve shelved books fill a first page of ten.
        waitFor(() -> count(list) == 10);
        assertEquals("孤城落雪", names(list).get(0));   // newest first
        pull(home.findViewById(R.id.refresh), true);
        // Loading the next page appends the remaining two, with the oldest, book 101, last at row
        // 11.
        waitFor(() -> count(list) == 12);
        assertEquals("星河剑尊", names(list).get(11));
        pull(home.findViewById(R.id.refresh), true);
        assertEquals("已经是最后一页了", toast());
        // Refreshing drops back to the first page of ten.
        pull(home.findViewById(R.id.refresh), false);
        waitFor(() -> count(list) == 10);

        // Cancelling leaves the book in place.
        click(longPress(list, 0).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("孤城落雪", names(list).get(0));
        // Confirming deletes row 0, leaving nine with the next-newest on top.
        click(longPress(list, 0).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> count(list) == 9);
        assertEquals("侠客行歌", names(list).get(0));
        // Two dialogs are open at once for rows 0 and 1, and both deletions must take effect,
        // leaving seven.
        AlertDialog first = longPress(list, 0), second = longPress(list, 1);
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();   // both confirmed before either answer
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> count(list) == 7);
        assertEquals("剑影流光", names(list).get(0));

        // Leaving the tab and coming back after book 113 is shelved reloads the first page: ten
        // rows, 113 on top, and the deleted book gone.
        click(home.findViewById(R.id.news_layout));
        shelve(token, 113, 113);
        click(home.findViewById(R.id.home_layout));
        waitFor(() -> count(list) == 10 && names(list).get(0).equals("青锋三尺"));
        assertFalse(names(list).contains("孤城落雪"));

        while (shadowOf(home).getNextStartedActivity() != null) ;
        // Earlier start intents were drained just above, so the next one read comes from this row
        // tap.
        click(row(list, 0));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(BC1110NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the book id under INTET.
        assertEquals("113", detail.getStringExtra(BaseActivity.INTET));
        click(home.findViewById(R.id.tv_sign));
        assertEquals(FD1300SignActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shelfAnswerAfterTheHomePageIsGoneIsDropped() {
        login(USER_PHONE);
        // Built through its controller so the test can destroy the page while the shelf request is
        // still out.
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        c.get().findViewById(R.id.home_layout).performClick();
        c.get().getSupportFragmentManager().executePendingTransactions();   // the shelf asks for its books
        c.pause().stop().destroy();
        // The wait ends only after 1.5 s have passed, which keeps the test processing events while
        // the late answer arrives.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);   // an answer's exception surfaces here
    }
}
