/*
 * Exercises the older three-step plan purchase. Step one takes a card, dates, amount, months and
 * days; step two shows the deposit and fees; step three starts the plan. planSet fills step one
 * for a card, and send submits it and returns the started intent, or null when the form refuses.
 * The first test walks the whole path, including a card change through the card list and a network
 * failure on start. The second checks step one's refusals, a destroy while the request is pending,
 * and a card id that matches no card.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.melsavio.credits.activity.BankSelectActivity;
import com.melsavio.credits.activity.PlanSetActivity;
import com.melsavio.credits.activity.PlanSetStep2Activity;
import com.melsavio.credits.activity.PlanSetStep3Activity;

import org.junit.Test;

/** Job 15: the older plan flow, plan/get then plan/start with its token. */
public class PlanSetTest extends AppTest {

    /**
     * The test waits until the card label shows, so the screen has looked up its card before the
     * form is filled.
     */
    static PlanSetActivity planSet(JsonObject bank) {
        PlanSetActivity set = start(PlanSetActivity.class, new Intent(app(), PlanSetActivity.class)
                .putExtra("bank_id", bank.get("BANK_ID").getAsString()));
        await(() -> !text(set, R.id.tv_bank_type).isEmpty());
        type(set, R.id.et_bill_date, "5");
        type(set, R.id.et_repay_date, "25");
        type(set, R.id.et_money, "3000");
        type(set, R.id.et_month, "2");
        type(set, R.id.et_day_choose, "3");
        return set;
    }

    /**
     * submit taps the button and returns any toast; send drops that toast and returns the intent
     * step one started, or null when step one refused.
     */
    static Intent send(PlanSetActivity set) {
        submit(set, R.id.btn_submit_step1);
        return next(set);
    }

    @Test
    public void planSetBuysThePlan() {
        String phone = realMember();
        PlanTest.card("520102", phone);
        JsonObject other = PlanTest.card("520301", phone);
        String no = other.get("BANK_CARDNO").getAsString();
        PlanSetActivity set = planSet(other);
        // The card is changed through the card list.
        click(set, R.id.ll_bank_type);
        Intent ask = next(set);
        // The card list is started from the captured request, and its result is passed back by
        // hand through receiveResult because Robolectric does not deliver results itself.
        BankSelectActivity select = start(BankSelectActivity.class, ask);
        await(() -> list(select.findViewById(R.id.easy_recycler_view)).getAdapter().getItemCount() >= 2);
        // Row 1 is expected to be the 520301 card, so the label keeps that card's last four
        // digits.
        row(select.findViewById(R.id.easy_recycler_view), 1).performClick();
        shadowOf(set).receiveResult(ask, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The label joins the bank name, the card type and the last four digits of the card
        // number.
        assertEquals("交通银行 信用卡" + no.substring(no.length() - 4), text(set, R.id.tv_bank_type));
        PlanTest.pick(set, R.id.rl_stratdate_select, PlanTest.day(1));
        assertEquals(PlanTest.day(1).toString(), text(set, R.id.tv_start_date));

        Intent step2 = send(set);
        assertEquals("计划已生成", toast());
        PlanSetStep2Activity s2 = start(PlanSetStep2Activity.class, step2);
        assertEquals("您选择自动偿还共计2个月账单", text(s2, R.id.tv_zongjihuankuan));
        // 3 x 1000 yuan a month: deposit 1000; 0.75% of 6000 = 45 and 1 yuan x 6 = 51 in fees.
        assertEquals("1000.0", text(s2, R.id.tv_repay_promise));
        assertEquals("1051.0", text(s2, R.id.tv_total));
        click(s2, R.id.btn_submit_step2);
        PlanSetStep3Activity s3 = start(PlanSetStep3Activity.class, next(s2));
        await(() -> !text(s3, R.id.tv_bank_type).isEmpty());
        // Offline, the start call fails and submit returns the toast, while the screen stays open
        // so the retry below can go through.
        offline();
        assertEquals("网络错误", submit(s3, R.id.btn_submit_step3));
        online();
        click(s3, R.id.btn_submit_step3);
        await(s3::isFinishing);
        assertEquals("还款计划已启动", toast());
        // The first listed plan is the one just started, and it must carry the card picked in the
        // list.
        JsonObject bought = call("api/member/plan/list", "member_id", app().userId).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(no, bought.get("BANK_CARDNO").getAsString());
    }

    @Test
    public void planSetRefusesNoDateOrWrongMonths() {
        PlanSetActivity set = planSet(PlanTest.card("520104", realMember()));
        // No start date has been picked yet; that check fires before the month range is tested.
        assertNull(send(set));
        assertEquals("请选择还款日期", toast());
        PlanTest.pick(set, R.id.rl_stratdate_select, PlanTest.day(1));
        // 13 is outside the allowed range of 1 to 12 months.
        type(set, R.id.et_month, "13");
        assertNull(send(set));
        assertEquals("还款月数须为1-12", toast());
        assertFalse(set.isFinishing());
        // Left while the plan is asked for: its answer no longer opens the next step.
        type(set, R.id.et_month, "2");
        set.findViewById(R.id.btn_submit_step1).performClick(); // no idle, so no answer before the destroy
        // With no settle after the click, the plan request is still pending when the activity is
        // destroyed, and its later answer must not start step two.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(set);
        settle();
        assertNull(next(set));
        // No card matches the one asked for.
        PlanSetActivity none = start(PlanSetActivity.class, new Intent(app(), PlanSetActivity.class).putExtra("bank_id", "-1"));
        PlanTest.pick(none, R.id.rl_stratdate_select, PlanTest.day(1));
        assertEquals("您尚未绑定银行卡", submit(none, R.id.btn_submit_step1));
    }
}
