/*
 * Drives the card list screen against the backend reached through call. It checks that the credit
 * and debit tabs list the member's bound cards, that the tabs keep their type across recreation,
 * that a card is deleted only after confirmation, and that a tap routes by whether the card has a
 * running plan. Each test makes a member with realMember, binds cards with bind, starts the
 * screen, and then waits with await, because the tab lists fill asynchronously. banks reads the
 * same list back from the API so screen actions can be checked against server state, and
 * BindCardTest reuses it.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.melsavio.credits.activity.BankListActivity;
import com.melsavio.credits.activity.MyrepayDetailActivity;
import com.melsavio.credits.activity.repay.PreViewPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

public class BankCardTest extends AppTest {
    /** The logged-in member's cards of a type at the stand-in, as JSON text. */
    static String banks(String type) {
        // Sends member_id and card_type to the list endpoint and returns the banks member as raw
        // JSON text, so callers test for a card number with contains; BindCardTest passes an empty
        // type and expects an empty array.
        return call("api/member/bank/list", "member_id", app().userId, "card_type", type).get("banks").toString();
    }

    private static View tab(BankListActivity screen, int position) {
        // Relies on the fragments being kept in tab order, so position 0 is the credit tab and
        // position 1 the debit tab, as the tab titles asserted below show.
        return screen.getSupportFragmentManager().getFragments().get(position).getView();
    }

    private static String stars(String no) {
        // Masks a number the way the rows do: fourteen stars, then the number from index 12 on, so
        // a 16-digit number ending in 1234 gives fourteen stars followed by 1234.
        return "**************" + no.substring(12);
    }

    @Test
    public void eachTabListsTheCardsOfItsType() {
        String phone = realMember();
        String credit = bind(app().userId, phone, "520102"), debit = bind(app().userId, phone, "620102");
        BankListActivity screen = start(BankListActivity.class);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabs);
        assertEquals("信用卡", tabs.getTabAt(0).getText());
        assertEquals("储蓄卡", tabs.getTabAt(1).getText());
        // rows flattens each row to its texts joined by bars; the credit tab holds one card plus a
        // trailing add-card row, hence 2 rows against 1 for debit.
        await(() -> rows(tab(screen, 0)).size() == 2 && rows(tab(screen, 1)).size() == 1);
        // The fourth field reads 未设置 (not set) for a credit card with no repayment plan; the debit
        // row leaves that field empty and has no add-card row.
        assertEquals(Arrays.asList("中国工商银行|信用卡|" + stars(credit) + "|未设置|删除|", "添加银行卡|"), rows(tab(screen, 0)));
        assertEquals(Arrays.asList("中国工商银行|借记卡|" + stars(debit) + "||删除|"), rows(tab(screen, 1)));
    }

    @Test
    public void tabsKeepTheirCardTypeWhenTheScreenIsRecreated() {
        String phone = realMember(), credit = bind(app().userId, phone, "520102");
        // setup followed by recreate rebuilds the activity, so the restored fragments must still
        // know which card type they show.
        BankListActivity screen = Robolectric.buildActivity(BankListActivity.class).setup().recreate().get();
        await(() -> rows(tab(screen, 0)).size() == 2);
        assertEquals("中国工商银行|信用卡|" + stars(credit) + "|未设置|删除|", rows(tab(screen, 0)).get(0));
    }

    @Test
    public void deleteRemovesTheCardOnlyWhenConfirmed() {
        String phone = realMember(), debit = bind(app().userId, phone, "620102");
        BankListActivity screen = start(BankListActivity.class);
        await(() -> rows(tab(screen, 1)).size() == 1);
        row(tab(screen, 1), 0).findViewById(R.id.delete_tv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the neutral button is cancel and the negative button is confirm, so the
        // test checks each label before clicking by role.
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // settle lets any pending request run before the test checks that cancelling left the card
        // bound both at the backend and on screen.
        settle();
        assertTrue(banks("debit").contains(debit));
        assertEquals(1, rows(tab(screen, 1)).size());

        row(tab(screen, 1), 0).findViewById(R.id.delete_tv).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> rows(tab(screen, 1)).isEmpty());
        assertEquals("解绑成功", toast());
        assertFalse(banks("debit").contains(debit));
    }

    @Test
    public void repayingCardOpensItsRepaymentDetail() {
        String phone = realMember(), id = app().userId;
        String idle = bind(id, phone, "520102"), repaying = bind(id, phone, "520102"), debit = bind(id, phone, "620102");
        // The plan starts on this date, and the detail screen's period is later compared with it
        // and the following day.
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
        // The get call returns token and repayment.REPAYMENT_ID, and both are required by the
        // start call, which names the debit card as the paying card; money 1000 with day 2 later
        // shows as two periods.
        JsonObject plan = call("api/member/plan/get", "member_id", id, "bank_id", repaying, "money", "1000", "loop", "1",
                "day", "2", "bill_date", "5", "repay_date", "20", "start_date", today.toString());
        call("api/member/plan/start", "member_id", id, "bank_id", debit, "token", plan.get("token").getAsString(),
                "repayment_id", plan.getAsJsonObject("repayment").get("REPAYMENT_ID").getAsString());
        BankListActivity screen = start(BankListActivity.class);
        await(() -> rows(tab(screen, 0)).size() == 3);
        // The idle card comes first, and only the card with a started plan reads 已设置 (set).
        assertEquals(Arrays.asList("中国工商银行|信用卡|" + stars(idle) + "|未设置|删除|",
                "中国工商银行|信用卡|" + stars(repaying) + "|已设置|删除|", "添加银行卡|"), rows(tab(screen, 0)));

        // a card with a running plan is refused at the stand-in and stays listed
        row(tab(screen, 0), 1).findViewById(R.id.delete_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> "该卡有进行中的还款计划，无法解绑".equals(toast()));
        assertTrue(banks("credit").contains(repaying));

        // A card without a plan opens the plan preview with its number as bank_id, while the card
        // with a running plan opens its repayment detail instead.
        row(tab(screen, 0), 0).performClick();
        Intent preview = next(screen);
        assertEquals(PreViewPlanActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(idle, preview.getStringExtra("bank_id"));
        row(tab(screen, 0), 1).performClick();
        MyrepayDetailActivity detail = start(MyrepayDetailActivity.class, next(screen));
        assertEquals("中国工商银行 尾号" + repaying.substring(12), text(detail, R.id.tv_bank_name));
        assertEquals("还款总额：1000.0元", text(detail, R.id.tv_total_money));
        assertEquals("还款期数：2期", text(detail, R.id.tv_periods));
        // Two periods run from the start date to one day later.
        assertEquals("还款周期：" + today + " 至 " + today.plusDays(1), text(detail, R.id.tv_date));
        View periods = detail.findViewById(R.id.easy_recycler_view);
        await(() -> rows(periods).size() == 2);
        // The 1000 total is split into two periods of 500.00, each with a repayment entry and a
        // deduction entry that are not yet done.
        assertEquals(Arrays.asList("第1期(还款计划)|未还|T|500.00|第1期(扣款计划)|未扣|T|500.00|",
                "第2期(还款计划)|未还|T|500.00|第2期(扣款计划)|未扣|T|500.00|"), rows(periods));
    }
}
