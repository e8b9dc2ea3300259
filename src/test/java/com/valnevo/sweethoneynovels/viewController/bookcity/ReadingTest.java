/*
 * Robolectric tests that drive the book detail, chapter catalog and reader screens against the
 * test server, signing in through the AppTest base first and then asserting on shown text, toasts
 * and the intents each screen starts. Small helpers build the intents these screens read, which
 * carry one id or a book id plus a chapter id. Other helpers open a reader, read its chapter
 * title, take the next recorded start intent and simulate lifting a finger on the chapter text.
 * Chapter ids in the data are the book id followed by a three-digit chapter number, so 101021 is
 * chapter 21 of book 101.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.AppTest;
import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.viewController.main.HomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static com.valnevo.sweethoneynovels.viewController.bookcity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ReadingTest extends AppTest {

    /**
     * One value goes under INTET as a book id, and two go under INTET1 and INTET2 as book and
     * chapter ids. At least one is required, since extras[0] is read either way, and any value
     * past the second is dropped.
     */
    private static Intent open(Class<?> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras.length == 1) return i.putExtra(BaseActivity.INTET, extras[0]);
        return i.putExtra(BaseActivity.INTET1, extras[0]).putExtra(BaseActivity.INTET2, extras[1]);
    }

    private static BC1112ReadNovelActivity reader(String book, String chapter) {
        return start(BC1112ReadNovelActivity.class, open(BC1112ReadNovelActivity.class, book, chapter));
    }

    private static String chapter(Activity reader) {
        // The reader shows the current chapter's title in tv_catalog, and an empty string means no
        // chapter was shown, as when a VIP chapter is refused.
        return ((TextView) reader.findViewById(R.id.tv_catalog)).getText().toString();
    }

    private static Intent next(Activity from) {
        // Robolectric removes the intent from the activity's queue as it returns it, so each call
        // sees the next start. Asserting non-null makes a missing start fail here instead of as a
        // later null dereference.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    /** Lifts a finger on the chapter text: after a drag at its bottom (no popup), or a tap at its top, which opens the popup. */
    private static View release(BC1112ReadNovelActivity reader, boolean atBottom) {
        ScrollView s = reader.findViewById(R.id.scroller);
        // Scrolling by the content child's height pins the view at its bottom, and 0 puts it at
        // the top.
        s.scrollTo(0, atBottom ? s.getChildAt(0).getHeight() : 0);
        // At the bottom the finger moves up 100 px, a drag the reader answers by loading the next
        // chapter. At the top a zero move is a plain tap, which the reader answers with its menu
        // popup.
        drag(s, atBottom ? -100 : 0);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be showing exactly when this was a tap, so a drag that opened it, or a
        // tap that did not, fails here.
        assertEquals(!atBottom, pop != null && pop.isShowing());
        return atBottom ? null : pop.getContentView();
    }

    private static void tapRow(ListView list, int i) {
        // Builds row i afresh from the adapter and clicks it with position and id both i, so rows
        // off screen can be tapped too.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    @Test
    public void detailShowsBookAddsToShelfReadsAndReportsTime() throws Exception {
        String token = login(USER_PHONE);
        HomePageActivity home = start(HomePageActivity.class);
        RecyclerView picks = home.findViewById(R.id.rl_recommend);
        // The home page's recommend list must hold three books before its first one is clicked.
        waitFor(() -> count(picks) == 3);
        click(row(picks, 0));
        // Reading time is counted from here in whole seconds, just before the detail screen is
        // built.
        long t0 = System.currentTimeMillis() / 1000;
        ActivityController<BC1110NovelDetailActivity> c =
                Robolectric.buildActivity(BC1110NovelDetailActivity.class, next(home)).setup();
        BC1110NovelDetailActivity detail = c.get();
        // The mask view going away marks that the detail data has been shown.
        waitFor(() -> detail.findViewById(R.id.tv_mask).getVisibility() == View.GONE);
        String text = screenText(detail);
        for (String s : new String[]{"星河剑尊", "楚天行", "评分：9.3分", "玄幻", "少年林凡偶得一柄残剑", "第1章 初入江湖"}) {
            assertTrue(s, text.contains(s));
        }
        assertEquals("天命神途", names(detail.findViewById(R.id.ry_user_like)).get(0));

        click(detail.findViewById(R.id.tv_add_bookshelf));
        waitFor(() -> "加入成功".equals(toast()));
        // Once the book is added, the shelf button stops taking clicks, so the book cannot be
        // added a second time from this screen.
        assertFalse(detail.findViewById(R.id.tv_add_bookshelf).isClickable());
        click(detail.findViewById(R.id.tv_read_now));
        BC1112ReadNovelActivity reader = (BC1112ReadNovelActivity) follow(detail);
        assertEquals("101001", reader.getIntentData2());
        waitFor(() -> chapter(reader).equals("第1章 初入江湖"));
        click(detail.findViewById(R.id.rl_book_catalog));
        Intent catalog = next(detail);
        assertEquals(BC1111BookCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        // The catalog gets only the book id, under INTET.
        assertEquals("101", catalog.getStringExtra(BaseActivity.INTET));

        // Sleeping a full second before teardown makes the whole seconds since t0 at least 1, so a
        // report can meet the lower bound checked below.
        Thread.sleep(1000);
        try (Fake report = new Fake("{\"code\":0,\"message\":\"成功\"}")) {
            // The app's API base URL is pointed at the fake server, which answers every call with
            // a success body and logs it.
            System.setProperty("api.base.url", report.url());
            // Taking the detail screen through pause, stop and destroy is expected to send exactly
            // one reading-time report.
            c.pause().stop().destroy();
            waitFor(() -> report.seen.size() == 1);
            long spent = System.currentTimeMillis() / 1000 - t0;
            String seen = report.seen.get(0);
            // Each log entry is the request URI plus the token header, so this checks the path,
            // the time query and that the login token was sent.
            assertTrue(seen, seen.startsWith("/fd/daily/read?time=") && seen.endsWith(" token=" + token));
            // Keeps only the digits after time=, so /fd/daily/read?time=3 token=abc yields 3.
            int time = Integer.parseInt(seen.replaceAll("\\D*time=(\\d+).*", "$1"));
            // For example, if t0 was taken at 100.8 s and the check runs at 102.1 s, spent is 102
            // - 100 = 2, so a reported time of 1 or 2 passes.
            assertTrue(seen, time >= 1 && time <= spent);
        }
    }

    // A member's "read now" on a VIP chapter opens that chapter's id.
    @Test
    public void catalogPagesAroundProgressAndOpensChapters() {
        login(MEMBER_PHONE);
        // A member opening chapter 21 of book 101 records it as the reading progress that the
        // detail screen then shows.
        BC1112ReadNovelActivity before = reader("101", "101021");
        waitFor(() -> chapter(before).equals("第21章 步步为营"));
        BC1110NovelDetailActivity detail = start(BC1110NovelDetailActivity.class, open(BC1110NovelDetailActivity.class, "101"));
        waitFor(() -> screenText(detail).contains("第21章 步步为营"));
        click(detail.findViewById(R.id.tv_read_now));
        // The read-now button carries the progress chapter, 101021, as its chapter id.
        assertEquals("101021", next(detail).getStringExtra(BaseActivity.INTET2));

        click(detail.findViewById(R.id.rl_book_catalog));
        BC1111BookCatalogActivity catalog = (BC1111BookCatalogActivity) follow(detail);
        ListView list = catalog.findViewById(R.id.lv_catalog);
        View refresh = catalog.findViewById(R.id.refresh);
        // The catalog opens on the page holding the progress chapter: five rows starting at
        // chapter 21 out of 25.
        waitFor(() -> count(list) == 5);
        assertTrue(screenText(catalog).contains("共25章"));
        assertEquals("第21章 步步为营", names(list).get(0));
        // Pulling up asks for the next page, but chapter 25 is the last, so only a toast comes.
        pull(refresh, true);
        assertEquals("已经是最后一页了", toast());
        // Pulling down loads the earlier chapters in front, filling the list to all 25 with
        // chapter 1 on top.
        pull(refresh, false);
        waitFor(() -> count(list) == 25);
        assertEquals("第1章 初入江湖", names(list).get(0));
        pull(refresh, false);
        assertEquals("已经是第一页了", toast());
        pull(refresh, true);   // page 2 is still the last one shown
        assertEquals("已经是最后一页了", toast());
        // Row 10 of chapters 1 to 25 is chapter 11, so the reader is asked for 101011.
        tapRow(list, 10);
        assertEquals("101011", next(catalog).getStringExtra(BaseActivity.INTET2));
    }

    @Test
    public void readerTurnsChaptersByReleaseAndPopup() {
        login(USER_PHONE);
        BC1112ReadNovelActivity reader = reader("104", "104001");
        waitFor(() -> chapter(reader).equals("第1章 初入江湖"));
        assertTrue(screenText(reader).contains("《天命神途》的故事在第1章里悄然展开"));
        // A drag past the bottom of chapter 1 loads chapter 2.
        release(reader, true);
        waitFor(() -> chapter(reader).equals("第2章 风起云涌"));
        // tv_top in the popup goes back one chapter.
        click(release(reader, false).findViewById(R.id.tv_top));
        waitFor(() -> chapter(reader).equals("第1章 初入江湖"));
        // Chapter 1 has no earlier chapter, so only a toast comes.
        click(release(reader, false).findViewById(R.id.tv_top));
        assertEquals("已经是第一章", toast());
        // Four taps on tv_next walk through chapters 2 to 5, and each one is waited for by its
        // title prefix.
        for (int n = 2; n <= 5; n++) {
            click(release(reader, false).findViewById(R.id.tv_next));
            String title = "第" + n + "章";
            waitFor(() -> chapter(reader).startsWith(title));
        }
        release(reader, true);   // the last chapter has no next one to load
        waitFor(() -> reader.loadingDialog == null);
        // Nothing new was loaded, so the view keeps its scroll position at the bottom instead of
        // jumping to the top of a new chapter.
        assertTrue(((ScrollView) reader.findViewById(R.id.scroller)).getScrollY() > 0);
        click(release(reader, false).findViewById(R.id.tv_next));
        assertEquals("已经是最后一章", toast());
        // right_title opens a screen for book 104, passing only its id, and closes the reader.
        click(release(reader, false).findViewById(R.id.right_title));
        assertEquals("104", next(reader).getStringExtra(BaseActivity.INTET));
        assertTrue(reader.isFinishing());
        // A fresh reader at chapter 3 is used to check that img_back closes it.
        BC1112ReadNovelActivity again = reader("104", "104003");
        waitFor(() -> chapter(again).startsWith("第3章"));
        click(release(again, false).findViewById(R.id.img_back));
        assertTrue(again.isFinishing());
    }

    @Test
    public void vipChaptersNeedMembershipUnlessTheBookIsFree() {
        login(USER_PHONE);
        BC1110NovelDetailActivity.freeFlag = true;   // the server must not trust the app's flag
        // Chapter 11 of book 101 needs membership, so this ordinary user gets the toast and no
        // chapter title.
        BC1112ReadNovelActivity refused = reader("101", "101011");
        waitFor(() -> "该章节需要开通会员".equals(toast()));
        assertEquals("", chapter(refused));
        // Chapter 4 of book 103 still loads for the same user.
        BC1112ReadNovelActivity free = reader("103", "103004");
        waitFor(() -> chapter(free).equals("第4章 暗流涌动"));

        BC1110NovelDetailActivity detail = start(BC1110NovelDetailActivity.class, open(BC1110NovelDetailActivity.class, "103"));
        waitFor(() -> screenText(detail).contains("第4章 暗流涌动"));
        while (shadowOf(detail).getNextStartedActivity() != null) ;
        // Start intents recorded earlier were drained just above, so the null check after the tap
        // sees only what the tap started. From the detail screen, read now refuses with the
        // not-a-member toast.
        click(detail.findViewById(R.id.tv_read_now));
        assertEquals("您还不是会员，暂时无法查看", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        BC1111BookCatalogActivity catalog = start(BC1111BookCatalogActivity.class, open(BC1111BookCatalogActivity.class, "101"));
        ListView list = catalog.findViewById(R.id.lv_catalog);
        // The first catalog page of book 101 holds 20 chapters, and pulling up appends the last 5.
        waitFor(() -> count(list) == 20);
        pull(catalog.findViewById(R.id.refresh), true);
        waitFor(() -> count(list) == 25);
        assertEquals("第25章 初入江湖", names(list).get(24));
        pull(catalog.findViewById(R.id.refresh), false);   // page 1 is still the first one shown
        assertEquals("已经是第一页了", toast());
        // Row 10 is chapter 11, a VIP chapter, which is refused. Row 9 is chapter 10, which opens
        // as 101010.
        tapRow(list, 10);
        assertEquals("您还不是会员，暂时无法查看", toast());
        assertNull(shadowOf(catalog).getNextStartedActivity());
        tapRow(list, 9);
        assertEquals("101010", next(catalog).getStringExtra(BaseActivity.INTET2));
        // Sets the static flag back to false for the tests that follow.
        BC1110NovelDetailActivity.freeFlag = false;
    }
}
