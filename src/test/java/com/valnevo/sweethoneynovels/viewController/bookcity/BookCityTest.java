/*
 * Drives the book-city screens end to end against the backend that AppTest starts. Each test
 * starts activities, runs the main looper until counts or texts appear, and follows started
 * intents into the next screen. page digs a pager fragment's view out of the home activity's
 * nested fragment managers, and cards counts the items under one container. Two tests point
 * api.base.url at a Fake that answers one fixed JSON reply and lists the requests it received in
 * seen.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.valnevo.sweethoneynovels.AppTest;
import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.common.view.BannerLayout;
import com.valnevo.sweethoneynovels.viewController.main.HomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.valnevo.sweethoneynovels.viewController.bookcity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BookCityTest extends AppTest {

    /**
     * Looks through the home fragments for BC1000BookCityFragment, then through its child
     * fragments for the first instance of type; it fails if that page is not attached.
     */
    private static View page(HomePageActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BC1000BookCityFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(p)) return ((BaseFragment) p).fragmentView;
                }
            }
        }
        throw new AssertionError(type + " not attached");
    }

    private static int cards(View page, int id) {
        return count(page.findViewById(id));
    }

    @Test
    public void hotWomenManPages() {
        HomePageActivity home = start(HomePageActivity.class);
        View hot = page(home, BC1100HotBookFragment.class);
        View women = page(home, BC1200WomanBookFragment.class);
        // The wait requires both 6 popular cards and a 3-item banner; the recommend block is then
        // checked at 3 without waiting.
        waitFor(() -> cards(hot, R.id.rl_popular) == 6 && ((BannerLayout) hot.findViewById(R.id.banner)).getCount() == 3);
        assertEquals(3, cards(hot, R.id.rl_recommend));
        String text = screenText(hot);
        assertTrue(text, text.contains("星河剑尊\n少年林凡偶得一柄残剑，自此踏上星河之巅。一剑破苍穹，万界皆俯首。"));
        // The blurb must reach the screen with its HTML tags removed.
        assertFalse(text.contains("<p>"));

        ScrollView scroll = hot.findViewById(R.id.scrollView);
        // Scrolling to the bottom and dragging past it loads more: popular grows from 6 to 12, one
        // more page of 6.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(scroll, -100);
        waitFor(() -> cards(hot, R.id.rl_popular) == 12);

        // The women page stays empty until its tab is clicked, so it loads only once shown.
        assertEquals(0, cards(women, R.id.rl_recommend));
        click(home.findViewById(R.id.tv_women));
        waitFor(() -> cards(women, R.id.rl_popular) == 4 && screenText(women).contains("将门嫡女重生归来"));
        assertEquals(3, ((BannerLayout) women.findViewById(R.id.banner)).getCount());
        View men = page(home, BC1300ManBookFragment.class);
        assertEquals(0, cards(men, R.id.rl_recommend));
        click(home.findViewById(R.id.tv_man));
        waitFor(() -> cards(men, R.id.rl_popular) == 6 && cards(men, R.id.rl_recommend) == 3);
        assertTrue(screenText(men).contains("都市修真医圣"));
    }

    @Test
    public void answersAfterTheHomePageIsGoneAreDropped() {
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        ViewPager pages = c.get().findViewById(R.id.vp_book);
        // Selecting the pages starts their loads, and the activity is destroyed before the answers
        // arrive.
        pages.setCurrentItem(2, false);   // the man page, then the women page, start loading
        pages.setCurrentItem(1, false);
        c.pause().stop().destroy();
        long until = System.currentTimeMillis() + 1500;
        // The looper runs for 1.5 s so that late answers are delivered after destroy; the test
        // passes only if none of them throws.
        waitFor(() -> System.currentTimeMillis() > until);   // an answer's exception surfaces here
    }

    @Test
    public void categoriesOpenPagedBooksFromPageOne() {
        BC1120BookClassificationActivity cats = start(BC1120BookClassificationActivity.class);
        RecyclerView grid = cats.findViewById(R.id.ry_book);
        // Man categories show first; the woman tab replaces the grid and the man tab brings it
        // back.
        waitFor(() -> names(grid).equals(Arrays.asList("玄幻", "都市", "武侠")));
        click(cats.findViewById(R.id.tv_woman));
        waitFor(() -> names(grid).equals(Arrays.asList("古代言情", "现代言情", "幻想言情")));
        click(cats.findViewById(R.id.tv_man));
        waitFor(() -> names(grid).contains("武侠"));
        // Row 2 is "武侠", and tapping it starts BC1410 through the adapter's click listener.
        click(row(grid, 2));

        BC1410BookListActivity list = (BC1410BookListActivity) follow(cats);
        View books = list.findViewById(R.id.ri_recommend);
        waitFor(() -> count(books) == 10);
        assertEquals("江湖夜雨十年灯", names(books).get(0));
        pull(list.findViewById(R.id.refresh), true);
        waitFor(() -> count(books) > 10);
        List<String> all = names(books);
        // The pull-up adds page 2's single book to page 1's ten. All 11 names being distinct shows
        // page 1 was not fetched again.
        assertEquals(11, all.size());   // page 1 then page 2, not page 1 twice
        assertEquals(11, new HashSet<>(all).size());
        assertEquals("一剑霜寒", all.get(10));
        // Pulling down reloads from page one, so the list drops back to 10.
        pull(list.findViewById(R.id.refresh), false);
        waitFor(() -> count(books) == 10);
    }

    @Test
    public void rankFourKeys() {
        BC1130BookRankActivity rank = start(BC1130BookRankActivity.class);
        RecyclerView list = rank.findViewById(R.id.ry_book);
        // The default ranking shows 18 rows led by 星河剑尊, and each other tab must put its own first
        // title at row 0.
        waitFor(() -> count(list) == 18 && screenText(row(list, 0)).contains("星河剑尊"));
        int[] tabs = {R.id.tv_seller, R.id.tv_recommend, R.id.tv_updata};
        String[] firsts = {"凤栖梧桐", "都市修真医圣", "天命神途"};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into an effectively final local so the lambda can capture it.
            String first = firsts[i];
            click(rank.findViewById(tabs[i]));
            waitFor(() -> screenText(row(list, 0)).contains(first));
        }
    }

    @Test
    public void freeBooksAndEmptyMask() throws Exception {
        BC1140BookFreeActivity free = start(BC1140BookFreeActivity.class);
        waitFor(() -> names(free.findViewById(R.id.rl_my_book)).equals(Arrays.asList("江湖夜雨十年灯", "时光里的你")));
        assertEquals(View.GONE, free.findViewById(R.id.tv_mask).getVisibility());
        // A reply with an empty result must show tv_mask. The first recorded request proves the
        // free-book endpoint was called.
        try (Fake none = new Fake("{\"code\":0,\"message\":\"成功\",\"result\":[]}")) {
            System.setProperty("api.base.url", none.url());
            BC1140BookFreeActivity empty = start(BC1140BookFreeActivity.class);
            // A null loadingDialog marks the request as finished here.
            waitFor(() -> empty.loadingDialog == null);
            assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_mask).getVisibility());
            assertTrue(none.seen.get(0).startsWith("/free-book"));
        }
    }

    @Test
    public void searchOpensListInSearchMode() {
        login(USER_PHONE);
        HomePageActivity home = start(HomePageActivity.class);
        click(home.findViewById(R.id.img_search));
        BC1400SearchBooksActivity search = (BC1400SearchBooksActivity) follow(home);
        while (shadowOf(search).getNextStartedActivity() != null) ;
        // The loop above drained earlier intents, so the null check below sees only what this tap
        // starts; with an empty field, that is nothing.
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", toast());
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search)).setText(" 江湖 ");
        // The padded query still opens BC1410 in search mode ("搜索"), which lists the one matching
        // book.
        click(search.findViewById(R.id.tv_search));
        BC1410BookListActivity list = (BC1410BookListActivity) follow(search);
        assertEquals("搜索", list.getIntentData2());
        waitFor(() -> names(list.findViewById(R.id.ri_recommend)).equals(Arrays.asList("江湖夜雨十年灯")));
    }

    @Test
    public void listLoadMoreStopsAtLastPageAndStepsBackOnFailure() throws Exception {
        // Opens the list directly in category mode with id "3", as a category tap would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BC1410BookListActivity.class)
                .putExtra(BaseActivity.INTET1, "3").putExtra(BaseActivity.INTET2, "武侠");
        BC1410BookListActivity list = start(BC1410BookListActivity.class, intent);
        View books = list.findViewById(R.id.ri_recommend);
        View refresh = list.findViewById(R.id.refresh);
        waitFor(() -> count(books) == 10);
        // The busy reply fails the page-2 load, and the request must have asked for pageNum=2.
        try (Fake busy = new Fake("{\"code\":1,\"message\":\"服务器忙\"}")) {
            System.setProperty("api.base.url", busy.url());
            pull(refresh, true);
            waitFor(() -> "服务器忙".equals(toast()));
            assertTrue(busy.seen.get(0), busy.seen.get(0).contains("pageNum=2"));
        }
        // Back on the seeded backend, the next pull asks for page 2 again because the page number
        // stepped back after the failure. That gives 11 books, and a further pull reports the last
        // page and keeps 11.
        System.setProperty("api.base.url", server.baseUrl());
        pull(refresh, true);
        waitFor(() -> count(books) == 11);
        pull(refresh, true);
        assertEquals("已经是最后一页了", toast());
        assertEquals(11, count(books));
    }
}
