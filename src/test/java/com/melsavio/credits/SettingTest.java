/*
 * Tests the settings screen: the member details it shows, the update check, closing on a String
 * event, and the change-password flow. The pgy.* system properties stand for the latest release
 * the update check sees: a version, a download URL and a note. They are set per test and cleared
 * after each one. The test object also subscribes to EventBus itself, to count and cap String
 * events while one test runs.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.melsavio.credits.activity.CreditLoginActivity;
import com.melsavio.credits.activity.PassWordSetActivity;
import com.melsavio.credits.activity.SettingActivity;
import com.melsavio.credits.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AppTest {
    /**
     * The pgy.* properties are process-wide, so clearing them after each test keeps one test's
     * release from being seen by the next.
     */
    @After
    public void clearRelease() {
        System.clearProperty("pgy.version");
        System.clearProperty("pgy.url");
        System.clearProperty("pgy.note");
    }

    /** The settings screen of a member logged in as the login screen leaves it (isvip stored). */
    private static SettingActivity settings() {
        // The screen is opened with isvip already stored as "0", as it would be after a login.
        PreferencesUtils.putString(app(), "isvip", "0");
        return start(SettingActivity.class);
    }

    private static String change(PassWordSetActivity p, String old, String password, String again) {
        type(p, R.id.et_old_password, old);
        type(p, R.id.et_new_password, password);
        type(p, R.id.et_new_password_again, again);
        return submit(p, R.id.btn_next);
    }

    @Test
    public void showsMemberAndChecksForUpdateBothWays() {
        String phone = loggedIn();
        // Sets the real name over HTTP before the screen opens, so the name row has a value to
        // load.
        call("api/member/idCardValidate", "member_id", app().userId, "realname", "李四", "card", idCard(phone));
        SettingActivity s = settings();
        // The name arrives after the screen starts, so the test waits for it before checking the
        // other rows.
        await(() -> "李四".equals(text(s, R.id.tv_name)));
        assertEquals(phone, text(s, R.id.tv_phone));
        assertEquals("普通会员用户", text(s, R.id.tv_level));
        assertEquals("V 1.0", text(s, R.id.tv_up));

        // With version "1" the check reports the latest version and opens no dialog.
        System.setProperty("pgy.version", "1");
        click(s, R.id.linear_up);
        assertEquals("当前已是最新版本", toast());
        assertNull(ShadowDialog.getLatestDialog());

        // A version of "2" counts as newer: a dialog shows the note, and its negative button opens
        // the URL in a VIEW intent.
        System.setProperty("pgy.version", "2");
        System.setProperty("pgy.url", "http://dl.example/credits.apk");
        System.setProperty("pgy.note", "修复若干问题");
        click(s, R.id.linear_up);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the click's posted work run before reading the started intent.
        settle();
        Intent download = next(s);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://dl.example/credits.apk", download.getDataString());
    }

    /**
     * Counts String events this test object receives. It is checked once the post returns.
     */
    private int strings;

    /** Ahead of the screens, counts String events; past 50 it stops each one, ending a loop. */
    @Subscribe(priority = 1)
    public void onEvent(String s) {
        if (++strings > 50) {
            EventBus.getDefault().cancelEventDelivery(s);
        }
    }

    @Test
    public void aStringEventClosesTheScreenWithoutLooping() {
        SettingActivity s = settings();
        // Registers only after the screen has started, so the counter covers the "close" post
        // alone.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post("close");
        // Unregisters before asserting, because the default EventBus is shared and would otherwise
        // keep delivering to this object in later tests.
        EventBus.getDefault().unregister(this);
        assertTrue(s.isFinishing());
        // Fewer than 50 events means the screen closed without reposting String events in a loop.
        assertTrue(strings < 50);
    }

    @Test
    public void changePasswordChecksThenNewPasswordLogsIn() {
        String phone = loggedIn();
        SettingActivity s = settings();
        // Tapping change-password logs the member out before the password screen opens.
        click(s, R.id.ll_change_login_password);
        assertFalse(app().isLogin);
        assertEquals(PassWordSetActivity.class.getName(), next(s).getComponent().getClassName());

        PassWordSetActivity p = start(PassWordSetActivity.class);
        // The checks run in this order: old password empty, the two new passwords differ, length
        // outside 6-16, letter and digit rule, and finally a wrong old password, which only the
        // server can detect.
        assertEquals("请输入原密码", change(p, "", "abc456", "abc456"));
        assertEquals("两次输入的新密码不一致", change(p, "abc123", "abc456", "abc457"));
        assertEquals("登录密码的位数请设置在6-16位之间", change(p, "abc123", "abc45", "abc45"));
        assertEquals("登录密码必须由字母和数字组成", change(p, "abc123", "ABC456", "ABC456"));
        assertEquals("原密码错误", change(p, "abc124", "abc456", "abc456"));
        assertNull(next(p));
        assertEquals("密码修改成功", change(p, "abc123", "abc456", "abc456"));
        assertEquals(CreditLoginActivity.class.getName(), next(p).getComponent().getClassName());
        // The server now accepts the new password (status 1) and refuses the old one (status 0).
        assertEquals(1, call("api/login", "phone", phone, "password", "abc456").get("status").getAsInt());
        assertEquals(0, call("api/login", "phone", phone, "password", "abc123").get("status").getAsInt());
    }
}
