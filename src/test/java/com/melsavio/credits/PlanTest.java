/*
 * Covers the newer repayment plan flow: the preview form, the list of plan periods, building and
 * starting a plan, the member's plan list with delete, and card selection, plus two checks on
 * models and adapters. Static helpers bind a card and return its bank entry, pick dates through
 * the real date dialog, and fill and submit the preview form; PlanSetTest reuses card, day and
 * pick. Every test runs with the default time zone set to Asia/Shanghai and restored afterward, so
 * the days the app computes agree with day().
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.melsavio.credits.activity.repay.BuildPlanActivity;
import com.melsavio.credits.activity.repay.PlanListActivity;
import com.melsavio.credits.activity.repay.PreViewPlanActivity;
import com.melsavio.credits.activity.repay.RePerViewActivity;
import com.melsavio.credits.activity.repay.RePlanListActivity;
import com.melsavio.credits.activity.repay.SelectBankActivity;
import com.melsavio.credits.adapters.RepayAdapter;
import com.melsavio.credits.model.PlanListEntity;
import com.melsavio.credits.model.Repay;
import com.melsavio.credits.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

/** Jobs 13, 14, 17: a new plan from a card, the member's plans, and the card choice. */
public class PlanTest extends AppTest {
    /**
     * Holds the default zone from before each test so restoreTime can put it back.
     */
    private TimeZone zone;

    // The app runs on phones set to China time, as the stand-in's days are.
    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    /**
     * Gives today in Shanghai plus the offset, so day(1) is tomorrow there; this is the same zone
     * chinaTime sets as the default.
     */
    static LocalDate day(int fromToday) {
        return LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(fromToday);
    }

    /** Binds a card of the bin (520xxx credit, 620xxx debit) and returns its entry in the member's bank list. */
    static JsonObject card(String bin, String phone) {
        // bind returns the card number, and bank list entries are matched on BANK_CARDNO; if none
        // matches, an AssertionError is thrown.
        String no = bind(app().userId, phone, bin);
        for (JsonElement b : call("api/member/bank/list", "member_id", app().userId).getAsJsonArray("banks")) {
            if (b.getAsJsonObject().get("BANK_CARDNO").getAsString().equals(no)) {
                return b.getAsJsonObject();
            }
        }
        throw new AssertionError("card not bound");
    }

    /** Opens the date picker by tapping the view and confirms the day, as a user would. */
    static void pick(Activity a, int id, LocalDate d) {
        click(a, id);
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so 15 March is passed as (year, 2, 15).
        dlg.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the positive button's listener write the chosen date into the view.
        settle();
    }

    /** Types the amounts, picks the dates (days from today, 0 leaves it empty) and asks for the plan. */
    static Intent submit(PreViewPlanActivity pre, String money, String base, int start, int end) {
        type(pre, R.id.edit_money, money);
        type(pre, R.id.edit_base_money, base);
        if (start > 0) {
            pick(pre, R.id.tv_startTime, day(start));
        }
        if (end > 0) {
            pick(pre, R.id.tv_endTime, day(end));
        }
        // Clearing toasts first means any toast seen afterward comes from this tap and not from an
        // earlier submit.
        ShadowToast.reset();
        click(pre, R.id.toPlan);
        // The test waits for either outcome; when the form refuses, next returns null.
        await(() -> toast() != null || shadowOf(pre).peekNextStartedActivity() != null);
        return next(pre);
    }

    static PreViewPlanActivity preview(JsonObject bank) {
        // As the credit card list (BankTypeFragment) starts it.
        return start(PreViewPlanActivity.class, new Intent(app(), PreViewPlanActivity.class)
                .putExtra("bank_id", bank.get("BANK_CARDNO").getAsString())
                .putExtra("bank_name", bank.get("BANK_NAME_CN").getAsString())
                .putExtra("bank_type", "信用卡")
                .putExtra("bank_pic", bank.get("LOGO").getAsString()));
    }

    @Test
    public void newPlanListsPeriodsAndStarts() {
        JsonObject bank = card("520102", realMember());
        // This asks for 1000 in repayments of 300, from tomorrow to ten days from today.
        Intent shown = submit(preview(bank), "1000", "300", 1, 10);
        PlanListActivity plan = start(PlanListActivity.class, shown);
        assertEquals("普通用户(0.75%+1)", text(plan, R.id.tv_user_rates));
        // Without its fee extra the plan still opens.
        assertEquals("1000.00", text(start(PlanListActivity.class, new Intent(shown).putExtra("proxyRateAmt", (String) null)), R.id.tv_money));
        // 4 periods: 3 x 300 + 100 yuan; fees 0.75% = 7.50 and 1 yuan each = 4.00.
        assertEquals("11.50", text(plan, R.id.tv_rate_money));
        // The guarantee of 311.50 is one repayment of 300 plus the 11.50 in fees.
        assertEquals("311.50", text(plan, R.id.tv_repay_promise));
        assertEquals("1000.00", text(plan, R.id.tv_money));
        // Eight list rows hold the four periods: row 0 shows period 1 and row 7 shows period 4.
        View last = row(plan.findViewById(R.id.easy_recycler_view), 7);
        assertEquals(8, list(plan.findViewById(R.id.easy_recycler_view)).getAdapter().getItemCount());
        assertEquals("第1期", text(row(plan.findViewById(R.id.easy_recycler_view), 0), R.id.tv_periods_num));
        assertEquals(day(1).toString(), text(row(plan.findViewById(R.id.easy_recycler_view), 0), R.id.tv_time_date));
        assertEquals("第4期", text(last, R.id.tv_periods_num));
        assertEquals(day(10).toString(), text(last, R.id.tv_time_date));
        // The last period takes the 100 remainder after three repayments of 300.
        assertEquals("100.00元", text(last, R.id.tv_repayment_money));

        click(plan, R.id.btn_submit_step);
        Intent build = next(plan);
        BuildPlanActivity b = start(BuildPlanActivity.class, build);
        // The reserve equals the 300 repayment amount typed in the preview.
        assertEquals("300.0", text(b, R.id.tv_amount_reserve));
        offline();
        // Offline, the confirm call fails with a toast; the retry below, made online, finishes the
        // screen.
        assertEquals("网络错误", submit(b, R.id.tv_confirm_perform));
        online();
        click(b, R.id.tv_confirm_perform);
        await(b::isFinishing);
        JsonObject listed = call("api/member/plan/newPlanList", "member_id", app().userId)
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // The started plan has the pay_plan_id that the build screen was given.
        assertEquals(build.getStringExtra("pay_plan_id"), listed.get("PAY_PLAN_ID").getAsString());
    }

    @Test
    public void vipMemberPaysTheLowerRate() {
        String phone = realMember();
        JsonObject debit = card("620103", phone);
        JsonObject bank = card("520103", phone);
        // The VIP upgrade is paid from the debit card: sendMsg type 1 with its BANK_ID, then
        // upgradeVip with the SMS code.
        String oid = call("api/member/plan/sendMsg", "member_id", app().userId, "type", "1", "bankid", debit.get("BANK_ID").getAsString()).get("oid").getAsString();
        call("api/member/plan/upgradeVip", "member_id", app().userId, "oid", oid, "msg", sms(phone));
        // The login screen keeps the member's level.
        PreferencesUtils.putString(app(), "isvip", level(phone));
        PlanListActivity plan = start(PlanListActivity.class, submit(preview(bank), "1000", "300", 1, 10));
        assertEquals("VIP用户(0.65%+1)", text(plan, R.id.tv_user_rates));
        // 0.65% of 1000 is 6.50, plus 4 periods at 1 yuan each gives 10.50; the guarantee is 300 +
        // 10.50.
        assertEquals("10.50", text(plan, R.id.tv_rate_money));
        assertEquals("310.50", text(plan, R.id.tv_repay_promise));
    }

    @Test
    public void previewRefusesMissingOrWrongFields() {
        PreViewPlanActivity pre = preview(card("520104", realMember()));
        // Each call fills one more field, so each toast names the first check still failing, in
        // order: amount, base, start, end.
        assertNull(submit(pre, "", "", 0, 0));
        assertEquals("还款金额不能为空", toast());
        assertNull(submit(pre, "500", "", 0, 0));
        assertEquals("还款基数不能为空", toast());
        assertNull(submit(pre, "500", "100", 0, 0));
        assertEquals("开始时间不能为空", toast());
        assertNull(submit(pre, "500", "100", 3, 0));
        assertEquals("结束时间不能为空", toast());
        // The stand-in's refusal is shown and the form stays.
        assertNull(submit(pre, "500", "100", 3, 2));
        assertEquals("请选择正确的开始和结束日期", toast());
        assertFalse(pre.isFinishing());
        offline();
        // The dates are valid here, so only the missing network makes the request fail.
        assertNull(submit(pre, "500", "100", 3, 5));
        assertEquals("网络错误", toast());
    }

    @Test
    public void myPlansShowAndDelete() {
        String phone = realMember();
        JsonObject bank = card("520105", phone);
        // Amounts go to the API in hundredths of a yuan (30000 shows as 300.00 below), and dates
        // go as yyyyMMdd by stripping the hyphens.
        String id = call("api/member/plan/getNewPlan", "member_id", app().userId, "money", "100000", "rePayAmt", "30000",
                "start_date", day(1).toString().replace("-", ""), "end_date", day(10).toString().replace("-", ""),
                "bank_id", bank.get("BANK_CARDNO").getAsString()).getAsJsonObject("repayment").get("PAY_PLAN_ID").getAsString();
        call("api/member/plan/startNew", "member_id", app().userId, "repayment_id", id);

        RePlanListActivity mine = start(RePlanListActivity.class);
        // The adapter is set only once the list has loaded, so the rows are read after that.
        await(() -> list(mine.findViewById(R.id.recyclerView)).getAdapter() != null);
        View row = row(mine.findViewById(R.id.recyclerView), 0);
        assertEquals("订单号：" + id, text(row, R.id.plan_id));
        assertEquals("300.00", text(row, R.id.tv_bound));
        row.performClick();
        RePerViewActivity view = start(RePerViewActivity.class, next(mine));
        // The same guarantee as the new plan's page showed for these amounts.
        assertEquals("311.50", text(view, R.id.tv_repay_promise));
        // 1000 in repayments of 300 gives four periods, as in the new plan test.
        await(() -> list(view.findViewById(R.id.easy_recycler_view)).getAdapter().getItemCount() == 4);

        row.findViewById(R.id.delete_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "删除成功".equals(toast()));
        assertEquals(0, call("api/member/plan/newPlanList", "member_id", app().userId).getAsJsonArray("list").size());
        // Both the backend list and the list on screen must be empty after the delete.
        await(() -> list(mine.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void cardChoiceOpensPreviewWithItsPicture() {
        JsonObject bank = card("520308", realMember());
        SelectBankActivity select = start(SelectBankActivity.class);
        await(() -> list(select.findViewById(R.id.easy_recycler_view)).getAdapter().getItemCount() == 1);
        RecyclerView rv = list(select.findViewById(R.id.easy_recycler_view));
        View child = rv.getChildAt(0);
        // The row is tapped through a DOWN and UP touch pair on the RecyclerView, 10 px inside its
        // first child, so the list's own touch handling picks the item.
        float x = child.getLeft() + 10, y = child.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent open = next(select);
        assertEquals("upload/bank/cmb.png", open.getStringExtra("bank_pic"));
        String no = bank.get("BANK_CARDNO").getAsString();
        PreViewPlanActivity pre = start(PreViewPlanActivity.class, open);
        assertEquals("招商银行", text(pre, R.id.tv_bank_name));
        // The card number shows as its last four digits in parentheses.
        assertEquals("(" + no.substring(no.length() - 4) + ")", text(pre, R.id.tv_bank_number));
    }

    @Test
    public void aPlanRowIsSerializedWithoutItsSecurityCode() throws Exception {
        PlanListEntity.ListEntity row = new PlanListEntity.ListEntity();
        row.setCVV("321");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ObjectOutputStream(out).writeObject(row);
        // After a round trip through Java serialization the CVV must come back null, so that field
        // is kept out of the serialized form.
        assertNull(((PlanListEntity.ListEntity) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject()).getCVV());
    }

    @Test
    public void aRecycledRepayRowShowsNoStatusIconOfAnEarlierRecord() {
        // One view holder is reused for two records, first with status "1" and then with status
        // "0"; after the second record no status icon may remain.
        BaseViewHolder<Repay.Repey> row = new RepayAdapter(app()).OnCreateViewHolder(new FrameLayout(app()), 0);
        ImageView status = (ImageView) row.itemView.findViewById(R.id.tv_status);
        for (String state : new String[] {"1", "0"}) {
            Repay.Repey record = new Repay().new Repey();
            record.CARD_TYPE = "credit";
            record.BANK_CARDNO = "5201020000001234";
            record.REPAY_STATUS = state;
            record.LOOPS = "1";
            record.TOTAL_MONEY = 100.0;
            row.setData(record);
            // For "1" the test waits for the drawable to be set; for "0" the condition is true at
            // once.
            await(() -> status.getDrawable() != null || state.equals("0"));
        }
        assertNull(status.getDrawable());
    }
}
