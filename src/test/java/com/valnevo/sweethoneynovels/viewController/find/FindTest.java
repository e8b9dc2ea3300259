/*
 * Robolectric tests of the find tab and the screens it leads to: welfare centre tasks, sign-in,
 * invite friends and the apprentice list adapter. Server state is set up first through the app's
 * own API interfaces, taken from the AppTest base with api(). The server's day is moved with
 * shiftDays to test sign-in streaks. Screens are then started and read through their fragments and
 * the task rows of their lists. Each test asserts on shown text, toasts, the wallet balance and
 * the class of the screen a click starts.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnevo.sweethoneynovels.AppTest;
import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookCityApi;
import com.valnevo.sweethoneynovels.api.BookSelfApi;
import com.valnevo.sweethoneynovels.api.FindApi;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.MentorBean;
import com.valnevo.sweethoneynovels.common.view.ImageActivity;
import com.valnevo.sweethoneynovels.common.view.TextActivity;
import com.valnevo.sweethoneynovels.viewController.find.adapter.HM1230ApprenticeListAdapter;
import com.valnevo.sweethoneynovels.viewController.main.HomePageActivity;
import com.valnevo.sweethoneynovels.viewController.mine.MN1100InvitationActivity;
import com.valnevo.sweethoneynovels.viewController.mine.MN1300MyWalletActivity;
import com.valnevo.sweethoneynovels.viewController.mine.MN1410UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindTest extends AppTest {

    /**
     * Returns the first fragment of the given type held by the activity's support fragment
     * manager, or null if there is none.
     */
    static <F extends Fragment> F page(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The row of a list (any ViewGroup) showing this text, or null. */
    static View row(View list, String text) {
        ViewGroup g = (ViewGroup) list;
        // Only direct children are scanned, so for a ListView only rows currently laid out are
        // found, and the first match wins.
        for (int i = 0; i < g.getChildCount(); i++) if (screenText(g.getChildAt(i)).contains(text)) return g.getChildAt(i);
        return null;
    }

    static TextView state(View root, String task) {
        View row = row(root.findViewById(R.id.lv_task), task);
        // Null until the task list has a row with this task's name, which the tests use as the
        // signal that the tasks have loaded.
        return row == null ? null : (TextView) row.findViewById(R.id.tv_state);
    }

    @Test
    public void findTabOpensWelfareInviteAndSign() {
        login(USER_PHONE);
        HomePageActivity home = start(HomePageActivity.class);
        click(home, R.id.info_layout);
        waitFor(() -> screenText(home).contains("福利中心"));
        click(home, R.id.rl_welfare);
        assertEquals(FD1100WelfareCentreActivity.class.getName(), started(home));
        click(home, R.id.rl_invite_friends);
        assertEquals(FD1200InviteFriendsActivity.class.getName(), started(home));
        click(home, R.id.rl_sign);
        assertEquals(FD1300SignActivity.class.getName(), started(home));
    }

    @Test
    public void welfareCentreClaimsTaskAndGoDoOpensItsPlace() throws Exception {
        String token = login(USER_PHONE);
        // Putting a book on the shelf beforehand makes the first-shelf task claimable.
        api(BookSelfApi.class).getAddBookShelf(token, 101).execute();
        HomePageActivity home = start(HomePageActivity.class);
        click(home, R.id.info_layout);
        click(home, R.id.rl_welfare);
        FD1100WelfareCentreActivity centre = (FD1100WelfareCentreActivity) follow(home);
        View newbie = page(centre, FD1110NewbieTaskFragment.class).getView();
        waitFor(() -> state(newbie, "首次加入书架") != null);
        TextView claim = state(newbie, "首次加入书架");
        assertEquals("可领取", claim.getText().toString());
        // Claiming turns the label to done and pays 1.0 into the wallet.
        claim.performClick();
        waitFor(() -> "已完成".contentEquals(claim.getText()));
        MN1300MyWalletActivity wallet = start(MN1300MyWalletActivity.class);
        waitFor(() -> text(wallet, R.id.tv_money).equals("1.0"));

        // A task not yet done opens the place where it is done instead of claiming anything.
        state(newbie, "设置头像").performClick();
        assertEquals(MN1410UserInfoActivity.class.getName(), started(centre));
        // tv_complet switches to the daily task page.
        click(centre, R.id.tv_complet);
        View daily = page(centre, FD1120DailyTaskFragment.class).getView();
        waitFor(() -> state(daily, "连续签到7天") != null);
        state(daily, "连续签到7天").performClick();
        assertEquals(FD1300SignActivity.class.getName(), started(centre));
        state(daily, "分享给好友").performClick();
        assertEquals(MN1100InvitationActivity.class.getName(), started(centre));
        // The reading task closes the centre, and the home page is expected to leave its find tab
        // hidden.
        state(daily, "每日阅读10分钟").performClick();
        assertTrue(centre.isFinishing());
        waitFor(() -> page(home, FD1000FindFragment.class).isHidden());
    }

    @Test
    public void taskIsClaimedOnlyOnceAndOnlyWhenClaimable() throws Exception {
        String token = login(USER_PHONE);
        api(BookSelfApi.class).getAddBookShelf(token, 101).execute();
        // Two centres are open at once, so the second still shows the task as claimable after the
        // first one claims it.
        FD1100WelfareCentreActivity first = start(FD1100WelfareCentreActivity.class);
        FD1100WelfareCentreActivity stale = start(FD1100WelfareCentreActivity.class);
        View a = page(first, FD1110NewbieTaskFragment.class).getView();
        View b = page(stale, FD1110NewbieTaskFragment.class).getView();
        waitFor(() -> state(a, "首次加入书架") != null && state(b, "首次加入书架") != null);
        state(a, "首次加入书架").performClick();
        waitFor(() -> "已完成".contentEquals(state(a, "首次加入书架").getText()));
        // The server refuses the stale claim with a toast, and the stale label is left as it was.
        state(b, "首次加入书架").performClick();
        waitFor(() -> "奖励已领取".equals(toast()));
        assertEquals("可领取", state(b, "首次加入书架").getText().toString());
        // a task still to do is never claimed: its button opens its place instead
        ShadowToast.reset();
        // Toasts were reset just above, so the null check below means this click showed none.
        state(a, "修改昵称").performClick();
        assertEquals(MN1410UserInfoActivity.class.getName(), started(first));
        assertNull(toast());
        // A single reward of 1.0 shows the claim was paid once, not twice.
        assertEquals(1.0, api(UserApi.class).getBalance(token).execute().body().getResult().getBalance(), 0.001);
    }

    @Test
    public void dailyTaskClaimAnsweredAfterTheScreenClosed() throws Exception {
        String token = login(USER_PHONE);
        // 600 seconds of reading is the ten minutes the daily reading task asks for.
        api(BookCityApi.class).getReadbookBack(token, 600).execute();
        ActivityController<FD1100WelfareCentreActivity> screen = Robolectric.buildActivity(FD1100WelfareCentreActivity.class).setup();
        click(screen.get(), R.id.tv_complet);
        View daily = page(screen.get(), FD1120DailyTaskFragment.class).getView();
        waitFor(() -> state(daily, "每日阅读10分钟") != null);
        TextView claim = state(daily, "每日阅读10分钟");
        claim.performClick();
        // The screen is destroyed while the claim is still out, and the answer must still update
        // the row's label and pay the reward.
        screen.pause().stop().destroy();
        waitFor(() -> "已完成".contentEquals(claim.getText()));
        assertEquals(1.0, api(UserApi.class).getBalance(token).execute().body().getResult().getBalance(), 0.001);
    }

    @Test
    public void signInShowsServerStreakSignsTodayAndShowsRule() throws Exception {
        String token = login(USER_PHONE);
        // The three shifts add up to zero, so the two sign-ins land on days before the one the
        // screen opens on. The screen should then show the second slot signed and the third,
        // today's, waiting.
        server.shiftDays(-2);
        api(FindApi.class).getSignToday(token).execute();
        server.shiftDays(1);
        api(FindApi.class).getSignToday(token).execute();
        server.shiftDays(1);
        FD1300SignActivity sign = start(FD1300SignActivity.class);
        waitFor(() -> text(sign, R.id.tv2).equals("已签"));
        assertEquals("待签", text(sign, R.id.tv3));
        click(sign, R.id.tv_signin);
        waitFor(() -> "签到成功".equals(toast()));
        // After signing, today's slot and the button both show signed.
        assertEquals("已签", text(sign, R.id.tv3));
        assertEquals("已签到", text(sign, R.id.tv_signin));
        click(sign, R.id.ll_introduction);
        // The rule text opens in a TextActivity.
        Activity rule = follow(sign);
        assertEquals(TextActivity.class, rule.getClass());
        assertTrue(screenText(rule).contains("签到周期：7天"));
    }

    @Test
    public void signInOnlyOnceADayAndStreakRestartsAfterMissedDay() {
        login(USER_PHONE);
        FD1300SignActivity first = start(FD1300SignActivity.class);
        FD1300SignActivity stale = start(FD1300SignActivity.class);
        waitFor(() -> first.loadingDialog == null && stale.loadingDialog == null);
        // Both screens loaded before either one signed in. The stale one still tries, and the
        // server refuses it.
        click(first, R.id.tv_signin);
        waitFor(() -> "签到成功".equals(toast()));
        click(stale, R.id.tv_signin);
        waitFor(() -> "今天已经签到过了".equals(toast()));
        // The stale screen's first slot stays unsigned after the refusal.
        assertEquals("待签", text(stale, R.id.tv1));

        FD1300SignActivity again = start(FD1300SignActivity.class);
        waitFor(() -> text(again, R.id.tv1).equals("已签"));
        ShadowToast.reset();
        // With today already signed, a click on a fresh screen shows no toast at all.
        click(again, R.id.tv_signin);
        waitFor(() -> again.loadingDialog == null);
        assertNull(toast());

        // Moving two days on skips a day, so the streak starts over. Slot 1 is open again, and
        // signing fills only slot 1.
        server.shiftDays(2);
        FD1300SignActivity later = start(FD1300SignActivity.class);
        waitFor(() -> later.loadingDialog == null);
        assertEquals("待签", text(later, R.id.tv1));
        click(later, R.id.tv_signin);
        waitFor(() -> text(later, R.id.tv1).equals("已签"));
        assertEquals("待签", text(later, R.id.tv2));
    }

    @Test
    public void apprenticeRowReusedForOneWithoutLevelOrTime() {
        MentorBean[] apprentices = new Gson().fromJson("[{telephone: '13800000003', amount: 1.0, relatedLevel: '徒弟', createTime: '2025-01-05 12:00:00'},"
                + "{telephone: '13800000004', amount: 0.0, relatedLevel: '', createTime: ''}]", MentorBean[].class);
        HM1230ApprenticeListAdapter adapter = new HM1230ApprenticeListAdapter(Arrays.asList(apprentices), RuntimeEnvironment.getApplication());
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // Row 0's view is passed back as the convertView for row 1, whose level and time are
        // empty, so text left over from row 0 must not show.
        String shown = screenText(adapter.getView(1, adapter.getView(0, null, list), list));
        assertFalse(shown, shown.contains("徒弟") || shown.contains("2025"));
    }

    @Test
    public void inviteFriendsShowsRewardsTickerTop10AndApprentices() throws Exception {
        String token = login(MEMBER_PHONE);
        UserApi user = api(UserApi.class);
        // Sets up an ali pay code so that a withdrawal way exists, then withdraws 50 through it.
        user.getAddPayCode(token, 0, 1, server.baseUrl() + "file/qr.png", "pay@example.com", "张三", "110101199001011234").execute();
        int way = user.getWithdrawWays(token).execute().body().getResult().getAli().getId();
        user.getUserCashWithdrawal(token, 50, way).execute();

        FD1200InviteFriendsActivity invite = start(FD1200InviteFriendsActivity.class);
        // The invite screen should show the money and a ticker line for the 50 withdrawn.
        waitFor(() -> text(invite, R.id.tv_money).equals("26.4") && text(invite, R.id.tv_winning).contains("138****0002 刚刚体现了50"));
        View rules = page(invite, FD1220ApprenticeRuleFragment.class).getView();
        // Waits for a row with that masked number in the rule page's list, then checks the page
        // shows the same money.
        waitFor(() -> row(rules.findViewById(R.id.lv_mytudi), "138****0002") != null);
        assertTrue(screenText(rules).contains("26.4元"));
        click(rules, R.id.tv_learn);
        assertEquals(ImageActivity.class, follow(invite).getClass());

        // tv_liebiao switches to the apprentice list page.
        click(invite, R.id.tv_liebiao);
        View apprentices = page(invite, FD1230ApprenticeListFragment.class).getView();
        waitFor(() -> row(apprentices.findViewById(R.id.lv_mytudi), "138****0003") != null);
        assertTrue(screenText(apprentices).contains("徒弟"));

        click(invite, R.id.tv_share);
        assertEquals(MN1100InvitationActivity.class.getName(), started(invite));
        // right_title opens a page explaining how to take apprentices.
        click(invite, R.id.right_title);
        assertTrue(screenText(follow(invite)).contains("如何收徒"));
    }
}
