/*
 * Covers registration, login and logout through the screens. Each check is made on the toast a
 * click raises, on the next activity started, or on the app's isLogin, username and phone.
 * Registration first asks for an SMS code, which is validated field by field and in a fixed order.
 * A code is accepted only for the phone it was requested for. The "my" tab sends a member who is
 * not logged in to the login screen, both before login and again after logout.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.melsavio.credits.activity.CreditLoginActivity;
import com.melsavio.credits.activity.CreditRegistActivity;
import com.melsavio.credits.activity.SettingActivity;
import com.melsavio.credits.activity.WebViewActivity;
import com.melsavio.credits.utils.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RegisterLoginTest extends AppTest {
    /** Clicks the button and waits for the toast it brings. */
    private static String toastOf(Activity a, int button) {
        // Clears earlier toasts so that the wait below ends on the toast raised by this click, not
        // on one left over from a previous step.
        ShadowToast.reset();
        click(a, button);
        await(() -> toast() != null);
        return toast();
    }

    private static String askCode(CreditRegistActivity a, String picture, String phone, String password) {
        type(a, R.id.et_image_code, picture);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        // The code request validates these three fields, so every askCode call sets all of them
        // before clicking.
        return toastOf(a, R.id.bt_get_code);
    }

    private static String screen(Activity a) {
        return next(a).getComponent().getClassName();
    }

    @Test
    public void registerWithInviterLogsIn() {
        String inviter = register("abc123", null);
        CreditRegistActivity a = start(CreditRegistActivity.class);
        click(a, R.id.tv_user_agreement);
        // The user-agreement link opens the web view screen.
        assertEquals(WebViewActivity.class.getName(), screen(a));
        String phone = newPhone();
        // The picture code is typed in upper case from the value the CodeUtils singleton holds
        // when the request is made.
        assertEquals("验证码已发送", askCode(a, CodeUtils.getInstance().getCode().toUpperCase(), phone, "abc123"));
        type(a, R.id.et_phone_code, sms(phone));
        type(a, R.id.et_invite, inviter);
        click(a, R.id.btn_regist_next);
        await(() -> app().isLogin);
        assertEquals(phone, app().username);
        assertEquals(MainActivity.class.getName(), screen(a));
        // Logs the inviter in over HTTP to get their member_id. The first entry of their invite
        // list must then be the phone just registered.
        String inviterId = call("api/login", "phone", inviter, "password", "abc123").get("member_id").getAsString();
        assertEquals(phone, call("api/member/plan/MyInvite", "member_id", inviterId).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("PHONE").getAsString());
    }

    @Test
    public void codeRequestChecksInOrderAndWrongSmsCodeIsRefused() {
        CreditRegistActivity a = start(CreditRegistActivity.class);
        String code = CodeUtils.getInstance().getCode(), phone = newPhone();
        // All fields are wrong here, and only the first failed check's message is shown. Each
        // later line repairs one more field to reach the next check.
        assertEquals("请输入图形验证码 错误代码001", askCode(a, "", "123", "ABC"));
        assertEquals("请输入正确图形验证码:错误代码003", askCode(a, "0000", "123", "ABC"));
        // Ten digits, one short of a valid phone number.
        assertEquals("请输入正确的手机号", askCode(a, code, "1390000000", "ABC"));
        assertEquals("登录密码的位数请设置在6-16位之间", askCode(a, code, phone, "ab1"));
        // "ABC123" has both letters and digits yet is refused, so the rule as asserted does not
        // count upper-case letters.
        assertEquals("登录密码必须由字母和数字组成", askCode(a, code, phone, "ABC123"));
        assertEquals("登录密码必须由字母和数字组成", askCode(a, code, phone, "abcdef"));
        assertEquals("验证码已发送", askCode(a, code, phone, "abc123"));
        assertEquals("请输入验证码", toastOf(a, R.id.btn_regist_next));
        // Chooses a six-digit code that is certain to differ from the one sent.
        type(a, R.id.et_phone_code, "000000".equals(sms(phone)) ? "111111" : "000000");
        assertEquals("验证码错误", toastOf(a, R.id.btn_regist_next));
        // Requesting a code for an already registered phone fails. The next line then shows that
        // the earlier code request no longer counts.
        assertEquals("该手机号已注册", askCode(a, code, register("abc123", null), "abc123"));
        assertEquals("请先获取验证码", toastOf(a, R.id.btn_regist_next));
        // A fresh screen has no code requested, so even a typed code is refused.
        CreditRegistActivity b = start(CreditRegistActivity.class);
        type(b, R.id.et_phone_code, "000000");
        assertEquals("请先获取验证码", toastOf(b, R.id.btn_regist_next));
        assertFalse(app().isLogin);
    }

    @Test
    public void myTabAsksForLoginUntilLoggedInAndAgainAfterLogout() {
        String phone = register("abc123", null);
        // Keeps the controller so the test can pause and resume MainActivity around the logout
        // further down.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // Drains every start request made during setup, so that the next started activity checked
        // below comes from the tab click.
        while (next(main) != null) {
            // drops the permission request made at start
        }
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The third tab, which asks for login while no member is logged in.
        tabs.getChildAt(2).performClick();
        assertEquals(CreditLoginActivity.class.getName(), screen(main));
        // The pager stays on the first page when login is required.
        assertEquals(0, pager.getCurrentItem());

        CreditLoginActivity login = start(CreditLoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        await(() -> app().isLogin);
        assertEquals(MainActivity.class.getName(), screen(login));
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Once logged in, tapping the tab opens its page and starts nothing else.
        assertNull(next(main));

        // Pausing the main screen lets its resume after logout run the login check again, which
        // the last assertion relies on.
        c.pause();
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.btn_exit);
        assertFalse(app().isLogin);
        assertEquals(CreditLoginActivity.class.getName(), screen(settings));
        // Logging out sends the member to login and finishes the settings screen as well.
        assertTrue(settings.isFinishing());
        c.resume();
        assertEquals(CreditLoginActivity.class.getName(), screen(main));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        String phone = register("abc123", null);
        CreditLoginActivity login = start(CreditLoginActivity.class);
        assertEquals("请输入账号", toastOf(login, R.id.btn_login));
        type(login, R.id.et_phone, phone);
        assertEquals("请输入密码", toastOf(login, R.id.btn_login));
        type(login, R.id.et_password, "abc124");
        // A wrong password is refused with the same message as an unknown phone, and nothing is
        // started.
        assertEquals("手机号或密码错误!", toastOf(login, R.id.btn_login));
        assertFalse(app().isLogin);
        assertNull(next(login));
    }
}
