/*
 * Tests the paid upgrade flows. Members get a real name and bound cards through server calls, then
 * go through the VIP and city-agent upgrades on the confirm screen and the upgrade from the repay
 * screen. Every flow refuses an empty code, a code typed before any was sent, and a wrong code.
 * After a right code, the stored isvip and the server level are read back: "1" for VIP, "2" for
 * agent. The description screen sends each level only to members not yet holding it, and otherwise
 * shows a toast.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.melsavio.credits.activity.ConfirmUpgradeActivity;
import com.melsavio.credits.activity.InviteActivity;
import com.melsavio.credits.activity.UpgradeVipActivity;
import com.melsavio.credits.activity.UpgradeVipDescriptionActivity;
import com.melsavio.credits.activity.repay.UpGradeActivity;
import com.melsavio.credits.utils.PreferencesUtils;

import org.junit.Test;

public class UpgradeTest extends AppTest {

    /** Gives the member a real name, a debit card (and a credit card) on the stand-in; returns {debit, credit} numbers. */
    static String[] cards(String phone, boolean credit) {
        String id = memberId(phone);
        realName(id, phone);
        // The debit card is always at index 0. Index 1 holds the credit card only when one was
        // asked for, and is null otherwise.
        return new String[] {bind(id, phone, "620102"), credit ? bind(id, phone, "520102") : null};
    }

    /** Upgrades the member to VIP over HTTP as the confirm screen would. */
    static void vip(String phone) {
        // Requests the code with the debit card and type "1". The returned oid ties the upgrade
        // call below to this request.
        String oid = call("api/member/plan/sendMsg", "member_id", memberId(phone), "bankid", cards(phone, false)[0],
                "type", "1").get("oid").getAsString();
        call("api/member/plan/upgradeVip", "member_id", memberId(phone), "oid", oid, "msg", sms(phone));
    }

    private static ConfirmUpgradeActivity confirmWithCard(Intent intent, String card) {
        // The main screen is started and kept open until its static isDebit flag turns true, then
        // closed. Only after that does the confirm screen open.
        MainActivity main = start(MainActivity.class);
        await(() -> MainActivity.isDebit);
        main.finish();
        ConfirmUpgradeActivity confirm = start(ConfirmUpgradeActivity.class, intent);
        // Waits for the bank label to end in 储蓄卡 plus the card's last four digits. For example, a
        // card ending 7890 must give a label ending 储蓄卡7890.
        await(() -> text(confirm, R.id.tv_bank_type).endsWith("储蓄卡" + card.substring(card.length() - 4)));
        return confirm;
    }

    /** Asks for the code and returns it once the pay button is enabled. */
    private static String sendCode(ConfirmUpgradeActivity confirm, String phone) {
        click(confirm, R.id.tv_get_code);
        // The pay button becomes enabled once the code has been sent, so the SMS can be read from
        // that point on.
        await(() -> confirm.findViewById(R.id.tv_confirm_pay).isEnabled());
        return sms(phone);
    }

    @Test
    public void vipUpgradeStoresLevelAfterRightCode() {
        String phone = loggedIn();
        String[] card = cards(phone, false);
        UpgradeVipActivity vip = start(UpgradeVipActivity.class);
        click(vip, R.id.iv_vip_senior);
        // Opens the description screen with the intent the VIP screen started, so it carries the
        // level chosen by the tap.
        UpgradeVipDescriptionActivity desc = start(UpgradeVipDescriptionActivity.class, next(vip));
        assertEquals("条款已阅读并同意升级VIP会员", text(desc, R.id.btn_license_text));
        click(desc, R.id.btn_license_text);
        ConfirmUpgradeActivity confirm = confirmWithCard(next(desc), card[0]);
        assertEquals("支付(188元)升级为VIP用户", text(confirm, R.id.tv_confirm_pay));
        String code = sendCode(confirm, phone);
        // Appending "1" makes the code wrong. The screen stays open and the server level stays
        // "0".
        type(confirm, R.id.et_input_code, code + "1");
        click(confirm, R.id.tv_confirm_pay);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(confirm.isFinishing());
        assertEquals("0", level(phone));
        type(confirm, R.id.et_input_code, code);
        click(confirm, R.id.tv_confirm_pay);
        await(confirm::isFinishing);
        // A right code stores the level both locally as isvip and on the server.
        assertEquals("1", PreferencesUtils.getString(app(), "isvip"));
        assertEquals("1", level(phone));
    }

    @Test
    public void agentCodeConfirmsLevelTwoAndEmptyCodeIsRefused() {
        String phone = loggedIn();
        String[] card = cards(phone, false);
        Intent intent = new Intent(app(), ConfirmUpgradeActivity.class)
                .putExtra(UpgradeVipDescriptionActivity.UPGRADE_VIP_TYPE, UpgradeVipDescriptionActivity.UPGRADE_VIP_AGENT);
        ConfirmUpgradeActivity confirm = confirmWithCard(intent, card[0]);
        // The agent type raises the price to 5000, against 188 for VIP.
        assertEquals("支付(5000元)升级为城市代理", text(confirm, R.id.tv_confirm_pay));
        // Paying with no code is refused first. A code typed before one was sent is refused next,
        // with a different message.
        click(confirm, R.id.tv_confirm_pay);
        assertEquals("请输入验证码", toast());
        type(confirm, R.id.et_input_code, "123456");
        click(confirm, R.id.tv_confirm_pay);
        assertEquals("请等待发送验证码", toast());
        type(confirm, R.id.et_input_code, sendCode(confirm, phone));
        click(confirm, R.id.tv_confirm_pay);
        await(confirm::isFinishing);
        assertEquals("2", PreferencesUtils.getString(app(), "isvip"));
        assertEquals("2", level(phone));
    }

    @Test
    public void descriptionOffersOnlyLevelsNotHeld() {
        // Agreeing to the normal level leads to the invite screen rather than to a payment.
        assertEquals(InviteActivity.class.getName(), afterAgree(UpgradeVipDescriptionActivity.UPGRADE_VIP_NORMAL).getComponent().getClassName());
        PreferencesUtils.putString(app(), "isvip", "1");
        // A VIP member asking for VIP again gets no screen, only a toast.
        assertNull(afterAgree(UpgradeVipDescriptionActivity.UPGRADE_VIP_SENIOR));
        assertEquals("您已经是VIP会员！", toast());
        // A VIP member may still become an agent. The confirm screen then receives type 2.
        Intent agent = afterAgree(UpgradeVipDescriptionActivity.UPGRADE_VIP_AGENT);
        assertEquals(ConfirmUpgradeActivity.class.getName(), agent.getComponent().getClassName());
        assertEquals(2, agent.getIntExtra(UpgradeVipDescriptionActivity.UPGRADE_VIP_TYPE, 0));
        PreferencesUtils.putString(app(), "isvip", "2");
        // An agent is refused the agent level as well.
        assertNull(afterAgree(UpgradeVipDescriptionActivity.UPGRADE_VIP_AGENT));
        assertEquals("您已经是城市代理人！", toast());
    }

    private static Intent afterAgree(int level) {
        // Starts the description screen for the given level, taps agree, and returns the intent
        // that tap started, or null when it started none.
        Activity desc = start(UpgradeVipDescriptionActivity.class, new Intent(app(), UpgradeVipDescriptionActivity.class)
                .putExtra(UpgradeVipDescriptionActivity.UPGRADE_VIP_TYPE, level));
        click(desc, R.id.btn_license_text);
        return next(desc);
    }

    @Test
    public void repayUpgradeWithOnlyCreditCardsSaysSo() {
        String phone = realMember();
        // Binds two credit cards and no debit card. The screen then shows its message instead of
        // the bank row.
        bind(app().userId, phone, "520102");
        bind(app().userId, phone, "520102");
        UpGradeActivity up = start(UpGradeActivity.class);
        await(() -> up.findViewById(R.id.tv_msg).isShown());
        assertFalse(up.findViewById(R.id.relat_bank).isShown());
    }

    @Test
    public void repayUpgradeNeedsCodeForShownDebitCard() {
        String phone = loggedIn();
        String[] card = cards(phone, false);
        UpGradeActivity up = start(UpGradeActivity.class);
        // The repay screen shows the bound debit card number in full.
        await(() -> text(up, R.id.tv_bank_number).equals(card[0]));
        click(up, R.id.btn_up);
        assertEquals("请输入验证码", toast());
        // A code typed before one was sent is refused with 请先获验证码.
        type(up, R.id.edit_veCode, "123456");
        click(up, R.id.btn_up);
        assertEquals("请先获验证码", toast());
        click(up, R.id.bt_get_code);
        await(() -> "验证码已发送".equals(toast()));
        String code = sms(phone);
        type(up, R.id.edit_veCode, code + "1");
        click(up, R.id.btn_up);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(up.isFinishing());
        // A wrong code is refused and also clears the field.
        assertEquals("", text(up, R.id.edit_veCode));
        type(up, R.id.edit_veCode, code);
        click(up, R.id.btn_up);
        await(up::isFinishing);
        // A right code finishes the screen and stores level "1" both locally and on the server.
        assertEquals("升级成功", toast());
        assertEquals("1", PreferencesUtils.getString(app(), "isvip"));
        assertEquals("1", level(phone));
    }
}
