/*
 * Tests of the mine tab and the screens it leads to: profile header, invitation code and QR image,
 * membership purchase, wallet, withdrawal and collection codes, the message inbox with paging and
 * its web view, recent reading and settings. The static helpers answer a gallery pick with a local
 * image file (Media and pickImage), find a fragment's view or a list row by its text, fetch the
 * latest popup, drag a pull-to-refresh layout, and send a screen to the background and back. Many
 * tests prepare or verify server state by calling the API interfaces directly through api() with
 * the login token, next to what the screens show.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valnevo.sweethoneynovels.AppTest;
import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookCityApi;
import com.valnevo.sweethoneynovels.api.BookSelfApi;
import com.valnevo.sweethoneynovels.api.FindApi;
import com.valnevo.sweethoneynovels.api.LoginApi;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.bean.MessageBean;
import com.valnevo.sweethoneynovels.bean.TaskBean;
import com.valnevo.sweethoneynovels.bean.UserBean;
import com.valnevo.sweethoneynovels.bean.WithdrawWayBean;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.view.BPWebviewActivity;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1110NovelDetailActivity;
import com.valnevo.sweethoneynovels.viewController.find.FD1200InviteFriendsActivity;
import com.valnevo.sweethoneynovels.viewController.main.HomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    /** The phone's media store as the gallery answers it: every image row points at one file. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; pickImage sets it
         * before the provider is registered and before the result is delivered.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri and all query arguments and returns one row whose "_data" column holds
         * path, which is how a screen can turn the picked media uri into a file path.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Answers the gallery request the screen made with a small PNG. */
    static void pickImage(Activity a) throws IOException {
        // A real temporary file holds the image bytes, so a screen that opens the path reads an
        // actual PNG.
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        Media.path = png.getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        // Pops the request that the screen started for a result. The action check confirms it was
        // a gallery pick, and receiveResult delivers RESULT_OK with a media uri back to the
        // screen's onActivityResult.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    /**
     * Returns the view of the first fragment of that type, or null when there is none. The view
     * itself can be null if the fragment has not created one.
     */
    static View pageView(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /**
     * Looks only at direct children, so for a ListView it sees the rows currently laid out, not
     * items scrolled off screen. Returns null when no row contains the text.
     */
    static View row(View list, String text) {
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) if (screenText(g.getChildAt(i)).contains(text)) return g.getChildAt(i);
        return null;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list is scrolled to its end (or top) and a finger drags the refresh layout up (or down). */
    static void pull(ListView list, View v, boolean up) {
        // Scrolls to the last item for an upward pull or the first for a downward one, then waits
        // until the list cannot scroll further that way, so the drag goes to the refresh layout
        // and not to the list.
        list.setSelection(up ? list.getCount() - 1 : 0);
        waitFor(() -> !list.canScrollVertically(up ? 1 : -1));
        // The finger goes down at y = 400 and moves in ten 10 ms steps to y = 0 when pulling up or
        // y = 800 when pulling down, then lifts at 120 ms. For example, step 5 pulling up is at
        // 400 + (-400 × 5 / 10) = 200.
        float dy = up ? -400 : 400;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** The screen is left for another one and then shown again. */
    static void comeBack(ActivityController<?> c) {
        // Runs the full cycle from resumed through stopped and back to resumed, so code in
        // onRestart, onStart and onResume runs as it does when the user returns from another
        // screen.
        c.pause().stop().restart().start().resume();
    }

    @Test
    public void mineTabShowsHeaderAndOpensEachScreen() {
        login(MEMBER_PHONE);
        HomePageActivity home = start(HomePageActivity.class);
        click(home, R.id.find_layout);
        // The membership label appears only after the member's user info has loaded into the
        // header.
        waitFor(() -> screenText(home).contains("年卡会员"));
        assertEquals("会员书友", text(home, R.id.tv_user_name));
        assertEquals("SH0002", text(home, R.id.tv_invite_code));
        // Rows and expected screens are paired by index; the last entry is the avatar image, not a
        // row.
        int[] rows = {R.id.rl_member, R.id.rl_wallet, R.id.rl_read, R.id.rl_message, R.id.rl_set, R.id.rl_invite, R.id.img_user_icon};
        Class<?>[] screens = {MN1200MemberCenterActivity.class, MN1300MyWalletActivity.class, MN1600RecentReadingActivity.class,
                MN1500MeaaageActivity.class, MN1400SetUpActivity.class, MN1100InvitationActivity.class, MN1410UserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            assertEquals(screens[i].getName(), started(home));
        }
        // without a nickname the header shows the masked phone
        UserBean user = CommonUtils.getUserInfo(home);
        user.setNickName("");
        CommonUtils.saveUserInfo(home, user);
        // Leaving for the news tab and coming back re-shows the mine tab, so the header is redrawn
        // from the saved user. With no nickname it shows the phone with its first 3 and last 4
        // digits kept, 138****0002.
        click(home, R.id.news_layout);
        click(home, R.id.find_layout);
        waitFor(() -> text(home, R.id.tv_user_name).equals("138****0002"));
    }

    @Test
    public void homeComesBackAfterLogoutFromSettings() {
        login(USER_PHONE);
        ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        click(home, R.id.find_layout);
        // Home is stopped before logout, as it is while another screen covers it. The settings
        // screen is started on its own and its logout button is clicked.
        homeScreen.pause().stop();
        click(start(MN1400SetUpActivity.class), R.id.bt_cancel);
        comeBack(homeScreen);
        // Once home comes back, the mine fragment is no longer shown, because logout sent home
        // back to book city.
        waitFor(() -> !pageView(home, MN1000MineFragment.class).isShown());
    }

    @Test
    public void invitationShowsCodeCopiesItAndDrawsItsQrCode() throws Exception {
        login(USER_PHONE);
        MN1100InvitationActivity invite = start(MN1100InvitationActivity.class);
        assertEquals("SH0001", text(invite, R.id.tv_invitation));
        click(invite, R.id.img_copy);
        assertEquals("复制成功", toast());
        // The copy button puts the code on the system clipboard as the first item of the primary
        // clip.
        ClipboardManager clip = invite.getSystemService(ClipboardManager.class);
        assertEquals("SH0001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Reads the QR image's pixels and decodes them with ZXing. The PURE_BARCODE hint fits an
        // image that holds only the code, and the decoded link must end with the invitation code
        // as its invitCode parameter.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(content, content.endsWith("invitCode=SH0001"));
    }

    @Test
    public void openMembershipNeedsRuleAndUnpaidOrderChangesNothing() throws Exception {
        String token = login(USER_PHONE);
        MN1200MemberCenterActivity centre = start(MN1200MemberCenterActivity.class);
        // A non-member sees the "open now" label on the renew button.
        assertEquals("立刻开通", text(centre, R.id.tv_renew));
        click(centre, R.id.tv_renew);
        MN1210OpenMembershipActivity open = (MN1210OpenMembershipActivity) follow(centre);
        // A plan is chosen, but submit without the rule checkbox ticked is refused with a toast.
        click(open, R.id.ll_day);
        click(open, R.id.tv_sumit);
        assertEquals("您还未勾选会员说明", toast());
        click(open, R.id.cb_rule);
        click(open, R.id.tv_sumit);
        // The Alipay row of the payment popup leads to a failed payment: the screen stays open and
        // the user level stays 0.
        popup().getContentView().findViewById(R.id.ll_ali).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(open.isFinishing());
        assertEquals(0, CommonUtils.getUserInfo(open).getLevel());

        click(open, R.id.tv_sumit);
        // The WeChat path closes the screen, but with the order unpaid the level is still 0 and
        // the server's task with id 52001 keeps status 0.
        popup().getContentView().findViewById(R.id.ll_wx).performClick();
        waitFor(open::isFinishing);
        assertEquals(0, CommonUtils.getUserInfo(open).getLevel());
        for (TaskBean task : api(FindApi.class).getTaskList(token).execute().body().getResult()) {
            if (task.getTaskId() == 52001) assertEquals(0, task.getStatus());
        }
    }

    @Test
    public void walletShowsBalanceEarningsApprenticesAndLinks() {
        login(MEMBER_PHONE);
        MN1300MyWalletActivity wallet = start(MN1300MyWalletActivity.class);
        // The member's balance from the server is 58.4; waiting for it shows the wallet has
        // loaded.
        waitFor(() -> text(wallet, R.id.tv_money).equals("58.4"));
        View tasks = pageView(wallet, MN1310TaskListFragment.class);
        waitFor(() -> row(tasks.findViewById(R.id.lv_mytudi), "注册奖励") != null);
        // The task list fragment shows each earning with its amount, here 30.0 yuan for the
        // registration reward.
        assertTrue(screenText(row(tasks.findViewById(R.id.lv_mytudi), "注册奖励")).contains("30.0元"));
        click(wallet, R.id.tv_liebiao);
        View apprentices = pageView(wallet, MN1320ApprenticeListFragment.class);
        waitFor(() -> row(apprentices.findViewById(R.id.lv_mytudi), "138****0003") != null);
        assertTrue(screenText(apprentices).contains("26.4元"));
        click(wallet, R.id.tv_withdrawal);
        // The withdrawal screen receives the displayed balance as the string extra "name".
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MN1330CashWithdrawalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("58.4", next.getStringExtra("name"));
        click(wallet, R.id.tv_envelope);
        assertEquals(FD1200InviteFriendsActivity.class.getName(), started(wallet));
    }

    @Test
    public void withdrawalAfterSettingUpCollectionCode() throws Exception {
        login(MEMBER_PHONE);
        // Built with controllers so the wallet and withdrawal screens can later be cycled with
        // comeBack to reload.
        ActivityController<MN1300MyWalletActivity> walletScreen = Robolectric.buildActivity(MN1300MyWalletActivity.class).setup();
        MN1300MyWalletActivity wallet = walletScreen.get();
        waitFor(() -> text(wallet, R.id.tv_money).equals("58.4"));
        click(wallet, R.id.tv_withdrawal);
        ActivityController<MN1330CashWithdrawalActivity> cashScreen =
                Robolectric.buildActivity(MN1330CashWithdrawalActivity.class, shadowOf(wallet).getNextStartedActivity()).setup();
        MN1330CashWithdrawalActivity cash = cashScreen.get();
        // The member has no collection account yet, so the Alipay line reads "not set".
        waitFor(() -> text(cash, R.id.tv_ali_ship).equals("未设置收款账户信息"));
        click(cash, R.id.tv_ali_change);
        MN1331CollectionCodeInfoActivity code = (MN1331CollectionCodeInfoActivity) follow(cash);
        assertEquals("支付宝", text(code, R.id.title));
        click(code, R.id.img_code);
        // The img_code click started a gallery pick, which pickImage answers; all fields are then
        // filled before saving.
        pickImage(code);
        type(code, R.id.et_account, "pay@example.com");
        type(code, R.id.et_name, "张三");
        type(code, R.id.et_id, "110101199001011234");
        click(code, R.id.tv_sure);
        waitFor(code::isFinishing);
        assertEquals("保存成功", toast());

        // Returning to the withdrawal screen reloads the collection accounts, and the Alipay line
        // now reads "set".
        comeBack(cashScreen);
        waitFor(() -> text(cash, R.id.tv_ali_ship).equals("已设置收款账户信息"));
        click(cash, R.id.cb_all_ali);
        // Withdrawing 50 from 58.4 leaves 58.4 - 50 = 8.4, which the wallet shows after it is
        // brought back.
        click(cash, R.id.tv_50);
        click(cash, R.id.tv_pay);
        waitFor(cash::isFinishing);
        assertEquals("将在1-3个工作日完成交易，请注意查收", toast());
        comeBack(walletScreen);
        waitFor(() -> text(wallet, R.id.tv_money).equals("8.4"));
    }

    @Test
    public void collectionCodeDetailsChangeKeepingItsImage() throws Exception {
        String token = login(MEMBER_PHONE);
        UserApi user = api(UserApi.class);
        // Creates the Alipay collection code on the server directly, with an image URL on the test
        // server, so the screen opens with an account already set.
        user.getAddPayCode(token, 0, 1, server.baseUrl() + "file/qr.png", "pay@example.com", "张三", "110101199001011234").execute();
        MN1330CashWithdrawalActivity cash = start(MN1330CashWithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MN1330CashWithdrawalActivity.class).putExtra("name", "58.4"));
        waitFor(() -> text(cash, R.id.tv_ali_ship).equals("已设置收款账户信息"));
        click(cash, R.id.tv_ali_change);
        MN1331CollectionCodeInfoActivity code = (MN1331CollectionCodeInfoActivity) follow(cash);
        type(code, R.id.et_name, "李四");
        click(code, R.id.tv_sure);
        waitFor(code::isFinishing);
        // Only the name was changed on the screen, so the server keeps the image URL it already
        // had.
        WithdrawWayBean.WayBean ali = user.getWithdrawWays(token).execute().body().getResult().getAli();
        assertEquals("李四", ali.getBeneficiaryName());
        assertEquals(server.baseUrl() + "file/qr.png", ali.getQrImage());
    }

    @Test
    public void withdrawalChecksMethodAndBalanceOnPhoneAndServer() throws Exception {
        String token = login(MEMBER_PHONE);
        api(UserApi.class).getAddPayCode(token, 0, 1, server.baseUrl() + "file/qr.png", "pay@example.com", "张三", "110101199001011234").execute();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MN1330CashWithdrawalActivity.class).putExtra("name", "58.4");
        // Both screens get the same balance extra. The first one withdraws, while the second keeps
        // its stale 58.4.
        MN1330CashWithdrawalActivity first = start(MN1330CashWithdrawalActivity.class, intent);
        MN1330CashWithdrawalActivity stale = start(MN1330CashWithdrawalActivity.class, intent);
        waitFor(() -> first.loadingDialog == null && stale.loadingDialog == null);
        click(first, R.id.tv_pay);
        assertEquals("没有选择收款方式", toast());
        click(first, R.id.cb_all_wx);
        click(first, R.id.tv_pay);
        // WeChat is selected but has no collection code, so this toast differs from the one for no
        // method at all.
        assertEquals("没有选择设置收款方式", toast());
        click(first, R.id.cb_all_ali);
        // Ticking Alipay unticks WeChat, so only one method can be selected.
        assertFalse(((CheckBox) first.findViewById(R.id.cb_all_wx)).isChecked());
        // 300 is above 58.4, so the phone refuses it without a request.
        click(first, R.id.tv_300);
        click(first, R.id.tv_pay);
        assertEquals("余额不足", toast());
        click(first, R.id.tv_50);
        click(first, R.id.tv_pay);
        waitFor(first::isFinishing);

        // The stale screen passes its own balance check because its extra still says 58.4. The
        // server, which now holds 8.4, refuses with "insufficient balance" and the screen stays
        // open.
        click(stale, R.id.cb_all_ali);
        click(stale, R.id.tv_50);
        click(stale, R.id.tv_pay);
        waitFor(() -> stale.loadingDialog == null);
        assertEquals("余额不足", toast());
        assertFalse(stale.isFinishing());
        assertEquals(8.4, api(UserApi.class).getBalance(token).execute().body().getResult().getBalance(), 0.001);
    }

    @Test
    public void messagesPageAndOpenLinkInWebView() throws Exception {
        LoginApi accounts = api(LoginApi.class);
        // Creates nine accounts, phones ending 0 to 8, each binding USER_PHONE's code SH0001, so
        // USER_PHONE's inbox holds 11 messages. The inbox then loads 10, the pull up loads the
        // 11th, and a further pull reports no more data.
        for (int i = 0; i < 9; i++) {
            String phone = "1390000000" + i;
            accounts.getSendCode(phone).execute();
            String token = accounts.getLogin("", "", phone, server.lastCode(phone), "0", "device").execute().headers().get("token");
            accounts.getInvitcode(token, "SH0001").execute();
        }
        login(USER_PHONE);
        MN1500MeaaageActivity inbox = start(MN1500MeaaageActivity.class);
        ListView list = inbox.findViewById(R.id.lv_message);
        waitFor(() -> list.getCount() == 10);
        pull(list, inbox.findViewById(R.id.refresh), true);
        waitFor(() -> list.getCount() == 11);
        assertTrue(screenText(list.getAdapter().getView(10, null, list)).contains("欢迎加入"));
        pull(list, inbox.findViewById(R.id.refresh), true);
        waitFor(() -> "没有更多数据了".equals(toast()));

        // Item 9 is a notice with a link; clicking it opens the web view screen at the notice page
        // on the test server.
        View notice = list.getAdapter().getView(9, null, list);
        assertTrue(screenText(notice).contains("福利活动上线啦"));
        list.performItemClick(notice, 9, 9);
        BPWebviewActivity web = (BPWebviewActivity) follow(inbox);
        ShadowWebView engine = shadowOf((WebView) web.viewWeb);
        assertEquals(server.baseUrl() + "page/notice", engine.getLastLoadedUrl());
        assertTrue(web.viewWeb.getProgressBar() != null);
        // History entries are pushed by hand on the shadow web view. With two entries, the first
        // back steps back inside the page history and the screen stays; the second back finishes
        // the screen.
        engine.pushEntryToHistory(server.baseUrl() + "page/notice");
        // A link followed inside the page is loaded in the same web view.
        web.viewWeb.getWebViewClient().shouldOverrideUrlLoading(web.viewWeb, server.baseUrl() + "page/more");
        assertEquals(server.baseUrl() + "page/more", engine.getLastLoadedUrl());
        engine.pushEntryToHistory(server.baseUrl() + "page/more");
        click(web, R.id.img_back);
        assertFalse(web.isFinishing());
        click(web, R.id.img_back);
        assertTrue(web.isFinishing());
        list.performItemClick(notice, 9, 9);
        BPWebviewActivity again = (BPWebviewActivity) follow(inbox);
        // The close button finishes the web view screen even while it has page history.
        click(again, R.id.img_close);
        assertTrue(again.isFinishing());
    }

    @Test
    public void failedRefreshOfMessagesKeepsLoadMoreOnTheNextPage() throws Exception {
        // Twenty withdrawals of 1 create messages, so the inbox has at least three pages of 10.
        // Two pages are loaded, and then a pull-down refresh fails. The next pull up must still
        // load page 3: item 20 must equal the first message the API returns for page 3.
        String token = login(MEMBER_PHONE);
        UserApi user = api(UserApi.class);
        user.getAddPayCode(token, 0, 1, server.baseUrl() + "file/qr.png", "pay@example.com", "张三", "110101199001011234").execute();
        int way = user.getWithdrawWays(token).execute().body().getResult().getAli().getId();
        for (int i = 0; i < 20; i++) user.getUserCashWithdrawal(token, 1, way).execute();
        MN1500MeaaageActivity inbox = start(MN1500MeaaageActivity.class);
        ListView list = inbox.findViewById(R.id.lv_message);
        waitFor(() -> list.getCount() == 10);
        pull(list, inbox.findViewById(R.id.refresh), true);
        waitFor(() -> list.getCount() == 20);
        // The app's base URL is pointed at a local port with nothing listening, so the refresh
        // request fails, and the real URL is restored before the next pull.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        pull(list, inbox.findViewById(R.id.refresh), false);
        waitFor(() -> inbox.loadingDialog == null);
        System.setProperty("api.base.url", server.baseUrl());
        pull(list, inbox.findViewById(R.id.refresh), true);
        waitFor(() -> list.getCount() > 20);
        int third = user.getMessageList(token, 3, 10).execute().body().getResult().getList().get(0).getId();
        assertEquals(third, ((MessageBean.ListBean) list.getAdapter().getItem(20)).getId());
    }

    @Test
    public void recentReadingAddsToShelfOpensDetailAndClears() throws Exception {
        String token = login(USER_PHONE);
        // Reading a chapter through the API records the book in the user's recent reading list.
        api(BookCityApi.class).getBookContent(token, 104, 104001, 1, false).execute();
        MN1600RecentReadingActivity recent = start(MN1600RecentReadingActivity.class);
        ListView list = recent.findViewById(R.id.lv_read);
        waitFor(() -> row(list, "天命神途") != null);
        View book = row(list, "天命神途");
        assertTrue(screenText(book).contains("第1章"));
        TextView shelf = book.findViewById(R.id.tv_statue);
        assertEquals("加书架", shelf.getText().toString());
        shelf.performClick();
        // The shelf button's label changes once the server has added the book, and the user's
        // shelf list then starts with book 104.
        waitFor(() -> "已加入".contentEquals(shelf.getText()));
        BookBean onShelf = api(BookSelfApi.class).getMyBookList(token, 1, 10).execute().body().getResult().getList().get(0);
        assertEquals(104, (int) onShelf.getId());
        click(book, R.id.rl_book);
        Intent detail = shadowOf(recent).getNextStartedActivity();
        assertEquals(BC1110NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the book id as the string extra "name".
        assertEquals("104", detail.getStringExtra("name"));
        // The right title clears the reading history, both in the list and on the server.
        click(recent, R.id.right_title);
        waitFor(() -> list.getCount() == 0);
        assertTrue(api(UserApi.class).getReadBook(token, 1, 10).execute().body().getResult().getList().isEmpty());
    }

    @Test
    public void recycledRowOfBookOnShelfAddsNothing() throws Exception {
        String token = login(USER_PHONE);
        api(BookCityApi.class).getBookContent(token, 101, 101001, 1, false).execute();
        api(BookCityApi.class).getBookContent(token, 104, 104001, 1, false).execute();
        // Book 101 is put on the shelf and 104 is not. The order of the two rows is not fixed, so
        // the index of 101 is looked up.
        api(BookSelfApi.class).getAddBookShelf(token, 101).execute();
        MN1600RecentReadingActivity recent = start(MN1600RecentReadingActivity.class);
        ListView list = recent.findViewById(R.id.lv_read);
        waitFor(() -> row(list, "天命神途") != null && row(list, "星河剑尊") != null);
        int shelved = ((BookBean) list.getAdapter().getItem(0)).getId() == 101 ? 0 : 1;
        // Binds 101 into the row view that showed 104, as list recycling does. The reused row must
        // say the book is already added, and performClick returning false shows no click listener
        // is left on it.
        View reused = list.getAdapter().getView(shelved, row(list, "天命神途"), list);
        TextView shelf = reused.findViewById(R.id.tv_statue);
        assertEquals("已加入", shelf.getText().toString());
        assertFalse(shelf.performClick());
    }

    @Test
    public void settingsChangeAvatarAndNicknameAndSendFeedback() throws Exception {
        login(USER_PHONE);
        MN1400SetUpActivity settings = start(MN1400SetUpActivity.class);
        click(settings, R.id.rl_user_info);
        MN1410UserInfoActivity info = (MN1410UserInfoActivity) follow(settings);
        // The account's default nickname is shown before editing.
        assertEquals("书友0001", text(info, R.id.et_nickname));
        type(info, R.id.et_nickname, "夜读人");
        click(info, R.id.tv_save);
        waitFor(() -> "昵称修改成功".equals(toast()));
        assertEquals("夜读人", CommonUtils.getUserInfo(info).getNickName());
        click(info, R.id.img_user_icon);
        pickImage(info);
        waitFor(() -> "头像修改成功".equals(toast()));
        // The new avatar is the URL of the image the screen uploaded to the test server.
        assertTrue(CommonUtils.getUserInfo(info).getIcon().startsWith(server.baseUrl() + "file/upload-"));

        click(settings, R.id.rl_feedback);
        MN1420FeedBackActivity feedback = (MN1420FeedBackActivity) follow(settings);
        type(feedback, R.id.et_feedback, "希望增加夜间模式");
        click(feedback, R.id.tv_submit);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void emptyNicknameFeedbackAndCollectionCodeFieldsAreRefused() {
        login(USER_PHONE);
        MN1410UserInfoActivity info = start(MN1410UserInfoActivity.class);
        // A nickname of only spaces counts as empty.
        type(info, R.id.et_nickname, "  ");
        click(info, R.id.tv_save);
        assertEquals("请输入昵称", toast());
        MN1420FeedBackActivity feedback = start(MN1420FeedBackActivity.class);
        click(feedback, R.id.tv_submit);
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());

        // The balance extra "0.0" is enough here, since only the collection code screen is used.
        MN1330CashWithdrawalActivity cash = start(MN1330CashWithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MN1330CashWithdrawalActivity.class).putExtra("name", "0.0"));
        waitFor(() -> cash.loadingDialog == null);
        click(cash, R.id.tv_wx_change);
        MN1331CollectionCodeInfoActivity code = (MN1331CollectionCodeInfoActivity) follow(cash);
        assertEquals("微信", text(code, R.id.title));
        // The WeChat collection code screen needs every field and an image. With nothing filled,
        // and again with only account and name, it refuses without a request and stays open.
        click(code, R.id.tv_sure);
        assertEquals("请完整填写信息", toast());
        type(code, R.id.et_account, "wx-account");
        type(code, R.id.et_name, "李四");
        click(code, R.id.tv_sure);
        assertEquals("请完整填写信息", toast());
        assertTrue(code.loadingDialog == null && !code.isFinishing());
    }
}
