/*
 * Fills the debit and credit card binding forms field by field and submits them. Success is
 * confirmed by reading the member's cards back through BankCardTest.banks, and each missing field
 * or refused card is checked against the prompt it should give. On the debit form, province, city,
 * area, bank and branch are pickers that each depend on the one before. For that reason pick and
 * pickBranch wait for a new dialog instead of assuming one opens at once.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import com.melsavio.credits.activity.BindCreditCardActivity;
import com.melsavio.credits.activity.BindDebitCardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BindCardTest extends AppTest {
    /** Taps the field and picks the item from the list dialog it opens (at once or after the stand-in answers). */
    private static void pick(Activity screen, int field, int item) {
        // Keeps the dialog shown before the tap so the wait ends only when a different one
        // appears; without it, the dialog left over from the previous pick would be reused.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, field);
        await(() -> ShadowDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** Picks the first branch of the dialog that lists the bank's branches in the city. */
    private static void pickBranch(Activity screen) {
        // Unlike pick, the branch dialog is searched through its window's views and its first row
        // is clicked, rather than an AlertDialog list item.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.et_branch);
        await(() -> ShadowDialog.getLatestDialog() != before);
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0).performClick();
    }

    @Test
    public void debitCardIsBoundWithThePickedRegionBankAndBranch() {
        String phone = realMember(), no = cardNo("620102");
        BindDebitCardActivity screen = start(BindDebitCardActivity.class);
        type(screen, R.id.et_phone, phone);
        pick(screen, R.id.et_province, 0);
        pick(screen, R.id.et_city, 0);
        // Item 1 of the area list gives the district asserted below.
        pick(screen, R.id.et_area, 1);
        pick(screen, R.id.et_bank, 0);
        pickBranch(screen);
        // Joining the five fields with spaces checks the whole picker chain in one assertion.
        assertEquals("北京市 北京市 朝阳区 中国工商银行 中国工商银行北京朝阳支行", text(screen, R.id.et_province) + " " + text(screen, R.id.et_city)
                + " " + text(screen, R.id.et_area) + " " + text(screen, R.id.et_bank) + " " + text(screen, R.id.et_branch));
        type(screen, R.id.et_cardno, no);
        click(screen, R.id.btn_submit_step1);
        // The form finishes its activity once the backend accepts, so waiting for isFinishing
        // waits for the response.
        await(screen::isFinishing);
        assertEquals("绑定成功", toast());
        assertTrue(BankCardTest.banks("debit").contains(no));
    }

    @Test
    public void debitFormAsksForEachMissingFieldInTurn() {
        String phone = realMember();
        BindDebitCardActivity screen = start(BindDebitCardActivity.class);
        // Tapping a dependent picker before its parent is chosen gives a choose-first prompt
        // instead of a dialog. The submit button checks phone, province, city, area, bank, branch
        // and card number in that order.
        assertEquals("请先选择省份", submit(screen, R.id.et_city));
        assertEquals("请先选择开户银行", submit(screen, R.id.et_branch));
        assertEquals("请输入银行预留手机号", submit(screen, R.id.btn_submit_step1));
        type(screen, R.id.et_phone, phone);
        assertEquals("请选择省份", submit(screen, R.id.btn_submit_step1));
        pick(screen, R.id.et_province, 1);
        assertEquals("请先选择城市", submit(screen, R.id.et_area));
        assertEquals("请选择城市", submit(screen, R.id.btn_submit_step1));
        pick(screen, R.id.et_city, 1);
        assertEquals("请选择区县", submit(screen, R.id.btn_submit_step1));
        pick(screen, R.id.et_area, 0);
        assertEquals("请选择开户银行", submit(screen, R.id.btn_submit_step1));
        pick(screen, R.id.et_bank, 1);
        assertEquals("请选择开户支行", submit(screen, R.id.btn_submit_step1));
        pickBranch(screen);
        assertEquals("中国农业银行深圳南山支行", text(screen, R.id.et_branch));
        assertEquals("请输入储蓄卡卡号", submit(screen, R.id.btn_submit_step1));
        // an ICBC number for the ABC branch: the stand-in's refusal shows and the screen stays
        type(screen, R.id.et_cardno, cardNo("620102"));
        submit(screen, R.id.btn_submit_step1);
        await(() -> "卡号与所选银行不符".equals(toast()));
        // A refusal leaves the activity running.
        assertFalse(screen.isFinishing());
        // another bank clears the branch picked for the old one
        pick(screen, R.id.et_bank, 0);
        assertEquals("", text(screen, R.id.et_branch));
        assertEquals("请选择开户支行", submit(screen, R.id.btn_submit_step1));
    }

    @Test
    public void creditCardIsBound() {
        String phone = realMember(), no = cardNo("520102");
        BindCreditCardActivity screen = start(BindCreditCardActivity.class);
        type(screen, R.id.et_cardno, no);
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_validate_date, "1228");
        type(screen, R.id.et_cvv, "123");
        click(screen, R.id.btn_submit);
        await(screen::isFinishing);
        // The credit form's success toast is 请求成功 (request succeeded), not the debit form's 绑定成功.
        assertEquals("请求成功", toast());
        assertTrue(BankCardTest.banks("credit").contains(no));
    }

    @Test
    public void creditFormAsksForEachFieldAndShowsTheRefusal() {
        String phone = realMember();
        BindCreditCardActivity screen = start(BindCreditCardActivity.class);
        assertEquals("请输入信用卡卡号", submit(screen, R.id.btn_submit));
        // This prefix gives a debit card when passed to bind, so the number passes the form's own
        // checks and is refused only by the backend, with 请绑定信用卡.
        type(screen, R.id.et_cardno, cardNo("620102"));
        assertEquals("请输入银行预留手机号", submit(screen, R.id.btn_submit));
        type(screen, R.id.et_phone, phone);
        assertEquals("请输入有效期", submit(screen, R.id.btn_submit));
        type(screen, R.id.et_validate_date, "1228");
        assertEquals("请输入安全码", submit(screen, R.id.btn_submit));
        type(screen, R.id.et_cvv, "123");
        submit(screen, R.id.btn_submit);
        await(() -> "请绑定信用卡".equals(toast()));
        assertFalse(screen.isFinishing());
        // Reading the list with an empty type returns an empty array, showing the refused card was
        // not stored.
        assertEquals("[]", BankCardTest.banks(""));
    }
}
