/*
 * Tests the collection screen. It shows the member's credit and debit cards and previews a fee of
 * 0.5% plus 1 yuan as the amount is typed. It refuses amounts under 20 yuan and requires a code
 * sent to the member's phone before recording the order. A successful collection is read back from
 * the account list, with MONEY stored as 100 times the yuan amount.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.melsavio.credits.activity.WithdrawActivity;

import org.junit.Test;

import java.util.ArrayList;

public class WithdrawTest extends AppTest {

    /** Clicks the button showing the label (the submit button has no id). */
    private static void press(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case. The
        // first match is clicked, and there must be at least one.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Runs the main looper's pending tasks so that whatever the click posts has happened
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void collectionSendsCodeToMemberPhoneAndRecordsOrder() {
        String phone = loggedIn();
        String[] card = UpgradeTest.cards(phone, true);
        WithdrawActivity w = start(WithdrawActivity.class);
        // The label puts the bank name before the card number from its thirteenth digit on. For a
        // 16-digit number, that is the last four digits.
        await(() -> text(w, R.id.credit_car_tv).equals("中国工商银行信用卡(" + card[1].substring(12) + ")"));
        assertEquals("中国工商银行储蓄卡(" + card[0].substring(12) + ")", text(w, R.id.debit_car_tv));
        type(w, R.id.amount_et, "100");
        // 100 yuan less 0.5% (0.5) less 1 leaves 98.5.
        assertEquals("收款费率0.5%+1,实际到账98.5元", text(w, R.id.fee_tv));
        click(w, R.id.bt_get_code);
        await(() -> "验证码已发送".equals(toast()));
        String code = sms(phone);
        type(w, R.id.sms_code_et, code + "1");
        press(w, "确认收款");
        await(() -> "验证码错误".equals(toast()));
        assertFalse(w.isFinishing());
        type(w, R.id.sms_code_et, code);
        press(w, "确认收款");
        await(w::isFinishing);
        // The success toast shows two decimals, 98.50, while the preview shows 98.5.
        assertEquals("收款成功，实际到账98.50元", toast());
        JsonObject bill = call("api/member/account/list", "member_id", app().userId).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("收款", bill.get("ORDER_TYPE").getAsString());
        // 100 yuan is recorded as 10000.
        assertEquals(10000, bill.get("MONEY").getAsInt());
    }

    @Test
    public void onlyDebitCardsLoadWithoutError() {
        String[] card = UpgradeTest.cards(loggedIn(), false);
        WithdrawActivity w = start(WithdrawActivity.class);
        await(() -> text(w, R.id.debit_car_tv).endsWith("(" + card[0].substring(12) + ")"));
        settle();
        // With no credit card, loading raises no toast, and the credit label stays empty.
        assertNull(toast());
        assertEquals("", text(w, R.id.credit_car_tv));
    }

    @Test
    public void feePreviewAndRefusalsFollowTheTwentyYuanMinimum() {
        WithdrawActivity w = start(WithdrawActivity.class);
        // Amounts under 20, and an empty amount, show the minimum instead of a fee.
        String least = "收款费率0.5%+1，最低收款金额20元";
        type(w, R.id.amount_et, "19");
        assertEquals(least, text(w, R.id.fee_tv));
        type(w, R.id.amount_et, "20");
        // 20 yuan less 0.1 less 1 leaves 18.9. Exactly 20 is accepted.
        assertEquals("收款费率0.5%+1,实际到账18.9元", text(w, R.id.fee_tv));
        type(w, R.id.amount_et, "");
        assertEquals(least, text(w, R.id.fee_tv));
        click(w, R.id.bt_get_code);
        assertEquals("请输入收款金额", toast());
        press(w, "确认收款");
        assertEquals("请输入收款金额", toast());
        type(w, R.id.amount_et, "19");
        click(w, R.id.bt_get_code);
        // The code button and the confirm button refuse an amount under 20 with slightly different
        // messages, and both are asserted as they stand.
        assertEquals("收款金额不能低于20元", toast());
        press(w, "确认收款");
        assertEquals("收款金额不能低于20", toast());
        type(w, R.id.amount_et, "20");
        press(w, "确认收款");
        // Once the amount passes, the missing code is the next thing refused.
        assertEquals("验证码不能为空", toast());
    }
}
