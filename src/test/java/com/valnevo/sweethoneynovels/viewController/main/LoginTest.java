/*
 * Tests of the login flow against the test server. They cover SMS code login with its 60 second
 * resend countdown, local and server-side input checks, QQ login, binding an invitation code, and
 * the agreement text pages picked by an intent key. Screens are driven with the AppTest helpers
 * type, click and waitFor. A request is treated as finished once the screen's loadingDialog field
 * is null again. server.lastCode reads the code the server issued for a phone, so a test can log
 * in the same way a user would.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.content.Intent;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.AppTest;
import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.UserBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.view.TextActivity;
import com.valnevo.sweethoneynovels.constant.Agreemnet;
import com.valnevo.sweethoneynovels.viewController.mine.MN1300MyWalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * A number with no account before this test, so its login counts as a first login and is
     * followed by the invitation screen.
     */
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void phoneLoginWithSmsCodeOpensInvitationOnFirstLogin() {
        LoginActivity login = start(LoginActivity.class);
        // tv_wjmm is the send code button here; its text becomes the countdown and it stays
        // disabled while the countdown runs.
        TextView send = login.findViewById(R.id.tv_wjmm);
        type(login, R.id.et_login_phone, NEW_PHONE);
        click(login, R.id.tv_wjmm);
        waitFor(() -> login.loadingDialog == null);
        assertEquals("验证码发送成功，请注意查收", toast());
        assertFalse(send.isEnabled());
        // Countdown trace: after 1 s the label reads 59. After 1 + 58 = 59 s the button is still
        // disabled. After 59 + 3 = 62 s it is enabled again and shows the original send code
        // label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", send.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(send.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(send.isEnabled());
        assertEquals(login.getString(R.string.login_send_code), send.getText().toString());
        click(login, R.id.tv_wjmm); // the server's resend window has not passed
        waitFor(() -> login.loadingDialog == null);
        // The phone-side countdown has ended, but the server refuses a resend and its message
        // ("code already sent, do not resend") is shown as a toast.
        assertEquals("验证码已发送，请误重复发送", toast());

        type(login, R.id.et_loginpassword, server.lastCode(NEW_PHONE));
        click(login, R.id.tv_submit);
        // Successful login finishes the login screen and saves the user that the server returned.
        waitFor(login::isFinishing);
        assertEquals(NEW_PHONE, CommonUtils.getUserInfo(login).getTelephone());
        // A first login opens InvitationActivity next.
        assertEquals(InvitationActivity.class, follow(login).getClass());
    }

    @Test
    public void loginRefusesShortPhoneEmptyFieldsAndStaleCode() {
        LoginActivity login = start(LoginActivity.class);
        // Nine digits is too short. The check runs on the phone, so no request starts: the button
        // stays enabled and no loading dialog appears.
        type(login, R.id.et_login_phone, "138000001");
        click(login, R.id.tv_wjmm);
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(login.findViewById(R.id.tv_wjmm).isEnabled());
        assertNull(login.loadingDialog);
        // The fields are checked in order: an empty account is reported before a missing code.
        type(login, R.id.et_login_phone, "");
        click(login, R.id.tv_submit);
        assertEquals("请输入账号", toast());
        type(login, R.id.et_login_phone, USER_PHONE);
        click(login, R.id.tv_submit);
        assertEquals("请输入验证码", toast());
        assertNull(login.loadingDialog);
        type(login, R.id.et_loginpassword, "123456"); // no code was sent
        click(login, R.id.tv_submit);
        // Only this attempt reaches the server, which answers that the code has expired. The
        // screen stays open and no user is saved.
        waitFor(() -> login.loadingDialog == null);
        assertEquals("验证码已失效，请重新获取", toast());
        assertFalse(login.isFinishing());
        assertNull(CommonUtils.getUserInfo(login));
    }

    @Test
    public void qqLoginSignsInWithThePlatformUid() {
        LoginActivity login = start(LoginActivity.class);
        // QQ login needs no typed fields. The user it creates has a nickname starting with the QQ
        // prefix and an empty telephone.
        click(login, R.id.img_qq);
        waitFor(login::isFinishing);
        UserBean user = CommonUtils.getUserInfo(login);
        assertTrue(user.getNickName().startsWith("QQ书友"));
        assertEquals("", user.getTelephone());
        assertEquals(InvitationActivity.class, follow(login).getClass());

        // A second QQ login maps to the same account id. Because it is not a first login, no
        // invitation screen is started; the queue is cleared first so the null check covers only
        // this login.
        LoginActivity again = start(LoginActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(again, R.id.img_qq);
        waitFor(again::isFinishing);
        assertEquals(user.getId(), CommonUtils.getUserInfo(again).getId());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void invitationCodeBindsMentorAndEmptyJustCloses() {
        login("13900000011");
        // An empty invitation code just closes the screen without a request.
        InvitationActivity skip = start(InvitationActivity.class);
        click(skip, R.id.tv_next);
        assertTrue(skip.isFinishing());

        login("13900000012");
        InvitationActivity invite = start(InvitationActivity.class);
        // An unknown code gets the server's "invitation code does not exist" toast, and the screen
        // stays open.
        type(invite, R.id.et_invitation, "NOPE99");
        click(invite, R.id.tv_next);
        waitFor(() -> invite.loadingDialog == null);
        assertEquals("邀请码不存在", toast());
        assertFalse(invite.isFinishing());
        // SH0001 is the invitation code that the MineTest invitation screen shows for USER_PHONE,
        // so this phone becomes that user's apprentice.
        type(invite, R.id.et_invitation, "SH0001");
        click(invite, R.id.tv_next);
        waitFor(invite::isFinishing);

        // Checked from the inviter's side: the apprentice list shows the phone that bound the
        // code, masked to its first 3 and last 4 digits, and does not show the phone that skipped.
        login(USER_PHONE);
        MN1300MyWalletActivity wallet = start(MN1300MyWalletActivity.class);
        click(wallet, R.id.tv_liebiao);
        waitFor(() -> screenText(wallet).contains("139****0012"));
        assertTrue(screenText(wallet).contains("徒弟"));
        assertFalse(screenText(wallet).contains("139****0011"));
    }

    @Test
    public void textActivityShowsEachAgreement() {
        // Keys and expected texts are paired by index; each key passed under BaseActivity.INTET
        // selects one agreement text.
        String[] keys = {"login", "yinsi", "cash", "openmember", "teatcher", "sign"};
        String[] texts = {Agreemnet.LOGIN_RULE, Agreemnet.YINSI_RULE, Agreemnet.CASH_RULE, Agreemnet.OPEN_MEMBER,
                Agreemnet.TEACHER_RULE, Agreemnet.SIGN_RULE};
        LoginActivity login = start(LoginActivity.class);
        for (int i = 0; i < keys.length; i++) {
            Intent intent = new Intent(login, TextActivity.class).putExtra(BaseActivity.INTET, keys[i]);
            TextActivity page = start(TextActivity.class, intent);
            assertEquals(texts[i], ((TextView) page.findViewById(R.id.tv_text)).getText().toString());
            // The back image finishes the text page, so each iteration leaves no page behind.
            page.findViewById(R.id.img_back).performClick();
            assertTrue(page.isFinishing());
        }
        // The rule and privacy links on the login screen start the text page with the keys "login"
        // and "yinsi".
        click(login, R.id.tv_rule);
        assertEquals("login", shadowOf(login).getNextStartedActivity().getStringExtra(BaseActivity.INTET));
        click(login, R.id.tv_yinsi);
        assertEquals("yinsi", shadowOf(login).getNextStartedActivity().getStringExtra(BaseActivity.INTET));
    }
}
