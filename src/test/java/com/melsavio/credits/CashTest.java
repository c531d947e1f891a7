/*
 * Checks the cash-out screen against balances read back from the account endpoint. A member funded
 * with a debit card and 100 yuan can cash out. Amounts under the 20 minimum or above the chosen
 * fund are refused, and so are a member with no debit card and a screen whose account failed to
 * load. recharge runs a two-step recharge, first sending an SMS and then confirming with the code
 * sms reads for that phone.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.google.gson.JsonObject;
import com.melsavio.credits.activity.CashActivity;

import org.junit.Test;

public class CashTest extends AppTest {
    /** Recharges the member's balance at the stand-in from the card (its SMS goes to phone). */
    static void recharge(String card, String phone, String money) {
        // The SMS must be sent first, because rechargenew takes the code delivered by that message
        // to the phone.
        call("api/member/rechargeSendMessage", "member_id", app().userId, "bank_id", card, "money", money);
        call("api/member/rechargenew", "member_id", app().userId, "bank_id", card, "money", money, "code", sms(phone));
    }

    /** A logged-in member with a debit card and 100 yuan of balance; returns the card number. */
    private static String funded() {
        String phone = realMember(), card = bind(app().userId, phone, "620102");
        recharge(card, phone, "100");
        return card;
    }

    private static JsonObject account() {
        return call("api/member/account", "member_id", app().userId);
    }

    private static String submit(CashActivity screen, String money) {
        // Types the amount and then taps submit, returning the prompt that the tap produces.
        type(screen, R.id.et_recharge_money, money);
        return submit(screen, R.id.btn_submit);
    }

    @Test
    public void cashOutLowersTheBalance() {
        String card = funded();
        CashActivity screen = start(CashActivity.class);
        // The balance and the card label load separately, so the test waits for both; the label
        // ends with the card's digits from index 12.
        await(() -> text(screen, R.id.tv_balance).equals("100.00") && text(screen, R.id.tv_bank_type).endsWith(card.substring(12)));
        assertEquals("中国工商银行 储蓄卡" + card.substring(12), text(screen, R.id.tv_bank_type));
        submit(screen, "20");
        await(screen::isFinishing);
        assertEquals("提现申请已提交", toast());
        // A cash-out of 20 moves that amount from BALANCE into FREEZING_CASH: 100.00 becomes
        // 80.00, with 20.00 frozen.
        assertEquals("80.00", account().get("BALANCE").getAsString());
        assertEquals("20.00", account().get("FREEZING_CASH").getAsString());
    }

    @Test
    public void amountBelowTwentyOrOverTheChosenFundIsRefused() {
        funded();
        CashActivity screen = start(CashActivity.class);
        await(() -> text(screen, R.id.tv_balance).equals("100.00"));
        assertEquals("0.00", text(screen, R.id.tv_income));
        // An empty amount is refused as under the 20 minimum, and so is 19.99, while 100.01
        // exceeds the 100.00 balance by one cent.
        assertEquals("最低提现20元", submit(screen, ""));
        assertEquals("最低提现20元", submit(screen, "19.99"));
        assertEquals("提现金额超出余额", submit(screen, "100.01"));
        // the income (0) limits a cash-out of income, whatever the balance
        click(screen, R.id.rb_income);
        assertEquals("提现金额超出余额", submit(screen, "50"));
        // settle runs pending work before the test checks that the refused submits left the
        // balance at 100.00.
        settle();
        assertFalse(screen.isFinishing());
        assertEquals("100.00", account().get("BALANCE").getAsString());
    }

    @Test
    public void noDebitCardOrUnreadAccountIsRefused() {
        String phone = realMember();
        // The recharge uses a credit-type card, so the member has a balance but no debit card to
        // cash out to.
        recharge(bind(app().userId, phone, "520102"), phone, "100");
        CashActivity screen = start(CashActivity.class);
        await(() -> text(screen, R.id.tv_balance).equals("100.00"));
        assertEquals("您尚未绑定储蓄卡", submit(screen, "20"));
        // Once offline, the second screen cannot read its account, and a submit on it asks the
        // user to retry.
        offline();
        CashActivity unread = start(CashActivity.class);
        settle();
        assertEquals("读取数据出错，请稍后重试", submit(unread, "20"));
        assertFalse(screen.isFinishing() || unread.isFinishing());
    }
}
