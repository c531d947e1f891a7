/*
 * Opens the main screen, switches to its third bottom tab (the member page), and checks what that
 * page shows and which screen each entry starts. A real-named member with a debit card and a 100
 * yuan recharge has entries that open their screens directly. A bare logged-in member has the cash
 * and bank entries redirect, with a toast, to the step that member is still missing.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.melsavio.credits.activity.BankListActivity;
import com.melsavio.credits.activity.BindDebitCardActivity;
import com.melsavio.credits.activity.CashActivity;
import com.melsavio.credits.activity.ContactUsActivity;
import com.melsavio.credits.activity.InviteActivity;
import com.melsavio.credits.activity.MoneyRecordDetailActivity;
import com.melsavio.credits.activity.RealnameActivity;
import com.melsavio.credits.activity.SettingActivity;
import com.melsavio.credits.activity.UpgradeVipActivity;
import com.melsavio.credits.activity.repay.RePlanListActivity;

import org.junit.Test;

public class MyTabTest extends AppTest {
    private static MainActivity myTab() {
        MainActivity main = start(MainActivity.class);
        // Drains every intent queued at start, so the next call to next(main) returns only what a
        // later tap starts.
        while (next(main) != null) {
            // drops the permission request made at start
        }
        // Child 2 of the navigation bar's item container is the member tab.
        click(((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(2));
        return main;
    }

    /**
     * Taps a view that is not looked up by id, then settles so the tap's effects have run before
     * the caller checks.
     */
    private static void click(android.view.View view) {
        view.performClick();
        settle();
    }

    private static void opens(MainActivity main, int id, Class<?> screen) {
        click(main, id);
        // next(main) must hold the intent the tap started; a tap that starts nothing throws a
        // NullPointerException here.
        assertEquals(screen.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void showsBalanceAndRealNameAndOpensEntries() {
        String phone = realMember(), id = app().userId;
        bind(id, phone, "620102");
        // The first entry of the bank list is the card bound just above, and its BANK_ID is used
        // for the recharge.
        String bank = call("api/member/bank/list", "member_id", id).getAsJsonArray("banks").get(0)
                .getAsJsonObject().get("BANK_ID").getAsString();
        // A recharge takes two calls, the message request and then rechargenew with the SMS code,
        // and gives the 100.00 balance checked below.
        call("api/member/rechargeSendMessage", "member_id", id, "bank_id", bank, "money", "100");
        call("api/member/rechargenew", "member_id", id, "bank_id", bank, "money", "100", "code", sms(phone));

        MainActivity main = myTab();
        await(() -> "已实名".equals(text(main, R.id.realname_tv)) && "100.00".equals(text(main, R.id.tv_total))
                && MainActivity.isDebit);
        assertEquals(phone, text(main, R.id.phone_tv));
        click(main, R.id.realname_tv);
        // For a member who is already real-named, a tap on the status starts nothing.
        assertNull(next(main));
        opens(main, R.id.ll_cash, CashActivity.class);
        opens(main, R.id.ll_bank, BankListActivity.class);
        opens(main, R.id.ll_account, MoneyRecordDetailActivity.class);
        opens(main, R.id.ll_settings, SettingActivity.class);
    }

    @Test
    public void entriesAskForWhatTheyRequireFirst() {
        loggedIn();
        MainActivity main = myTab();
        await(() -> "未实名".equals(text(main, R.id.realname_tv)));
        // Without a debit card, the cash entry sends the member to bind one.
        opens(main, R.id.ll_cash, BindDebitCardActivity.class);
        assertEquals("您尚未绑定储蓄卡", toast());
        // The bank entry needs real-name first, even before any card is bound.
        opens(main, R.id.ll_bank, RealnameActivity.class);
        assertEquals("您尚未实名认证,无法绑定银行卡", toast());
        opens(main, R.id.realname_tv, RealnameActivity.class);
        opens(main, R.id.ll_my_plan, UpgradeVipActivity.class);
        opens(main, R.id.ll_my_invite, InviteActivity.class);
        opens(main, R.id.ll_repay, RePlanListActivity.class);
        opens(main, R.id.contact_us_ll, ContactUsActivity.class);
    }
}
