/*
 * Tests app start-up. The application restores a login from its shared preferences when onCreate
 * runs again: the stored id becomes userId, the stored name becomes username and phone, and an
 * empty id leaves the member logged out. The main screen shows four pages and four tabs, and on
 * first start it offers registration once. Pressing back exits only when the second press falls
 * within two seconds of the first.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.melsavio.credits.activity.CreditRegistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {
    /** Writes the login the app saved in an earlier run, then starts the app again. */
    private static void restart(String id, String name) {
        // Uses commit rather than apply so the values are written before onCreate reads them.
        // onCreate is called again on the same application object.
        app().getSharedPreferences(AppConfig.SHARED_PATH, Context.MODE_PRIVATE).edit()
                .putString("id", id).putString("cookieName", name).commit();
        app().onCreate();
    }

    @Test
    public void appRestoresSavedLogin() {
        assertFalse(app().isLogin);
        // A fresh app starts logged out with an empty userId.
        assertEquals("", app().userId);
        // The stored name fills both username and phone.
        restart("77", "13900000001");
        assertTrue(app().isLogin);
        assertEquals("77", app().userId);
        assertEquals("13900000001", app().username);
        assertEquals("13900000001", app().phone);
    }

    @Test
    public void loginSavedByTheAppSurvivesRestartAndEmptyIdIsLoggedOut() {
        String phone = loggedIn();
        String id = app().userId;
        // Clears the flag so that the recreation below can only restore the login from what the
        // real login stored.
        app().isLogin = false;
        app().onCreate();
        assertTrue(app().isLogin);
        assertEquals(id, app().userId);
        assertEquals(phone, app().phone);
        // An empty id means logged out, even when a name is stored.
        restart("", phone);
        assertFalse(app().isLogin);
        assertEquals("", app().userId);
    }

    @Test
    public void mainShowsFourTabs() {
        MainActivity main = start(MainActivity.class);
        settle();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildCount());
    }

    @Test
    public void firstStartPromptsRegistrationOnce() {
        MainActivity main = start(MainActivity.class);
        // The first start shows the registration prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_regist).performClick();
        assertEquals(CreditRegistActivity.class.getName(), next(main).getComponent().getClassName());
        assertFalse(dialog.isShowing());
        // Starting the main screen a second time shows no further dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        start(MainActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = start(MainActivity.class);
        // The first press only warns with a toast.
        main.onBackPressed();
        assertEquals(main.getString(R.string.click_again_exit), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAfterMoreThanTwoSecondsOnlyWarnsAgain() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        // Sleeps past the two-second window for real, so the second press counts as a first press
        // again. It raises a second toast and leaves the screen open, and the third press, within
        // the window, finishes it.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
