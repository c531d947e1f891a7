/*
 * Checks the money record screen's two tabs, bills and invite rewards, against data created
 * through backend calls. memberWithReward builds a member with a debit card, one recharge and an
 * invitee who upgrades to VIP. tabsOnceLoaded then opens the screen, waits until both tab
 * fragments show the expected row counts, and returns their rows as joined text. A third test
 * takes the network away and expects the list's error view.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.melsavio.credits.activity.MoneyRecordDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class MoneyRecordTest extends AppTest {
    /**
     * memberWithReward sets these fields and the tests read them: the member's phone, the bound
     * card id, and the invitee's phone.
     */
    private String phone, card, invitee;

    /** A logged-in member with a debit card, a recharge, and an invitee who upgraded to VIP (20% of 188 yuan to the member). */
    private void memberWithReward() {
        phone = realMember();
        card = bind(app().userId, phone, "620102");
        CashTest.recharge(card, phone, "123.45");
        invitee = register("abc123", phone);
        String id = memberId(invitee);
        // The invitee is real-named and given a bound card, whose id goes into sendMsg; the oid
        // from sendMsg and the SMS code then complete upgradeVip.
        realName(id, invitee);
        String oid = call("api/member/plan/sendMsg", "member_id", id, "type", "1",
                "bankid", bind(id, invitee, "620102")).get("oid").getAsString();
        call("api/member/plan/upgradeVip", "member_id", id, "oid", oid, "msg", sms(invitee));
    }

    private static String masked(String phone) {
        // Keeps the first three and the last four characters of an 11-digit phone, so 13812345678
        // becomes 138****5678; any phone shorter than 7 characters throws.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Opens the screen and returns the rows of both tabs once both have loaded; the screen is closed after. */
    private static List<List<String>> tabsOnceLoaded(int bills, int rewards) {
        // setup() takes the activity through create to resume, so both tab fragments exist before
        // their views are read.
        ActivityController<MoneyRecordDetailActivity> controller = Robolectric.buildActivity(MoneyRecordDetailActivity.class).setup();
        try {
            TabLayout tabs = (TabLayout) controller.get().findViewById(R.id.tabs);
            assertEquals("消费记录 邀请奖励", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
            // The fragment order in the manager is taken to match the tab order: index 0 holds the
            // bills and index 1 the rewards.
            List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments();
            View consumption = pages.get(0).getView(), invite = pages.get(1).getView();
            // Both lists load asynchronously; waiting for the exact counts keeps the returned rows
            // from being a partial load.
            await(() -> rows(consumption).size() == bills && rows(invite).size() == rewards);
            return Arrays.asList(rows(consumption), rows(invite));
        } finally {
            // The activity is destroyed in finally, so a failed assertion does not leave it
            // running into the next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tabsShowTheBillsAndTheInviteRewards() {
        memberWithReward();
        List<List<String>> tabs = tabsOnceLoaded(1, 1);
        assertEquals(Arrays.asList("充值|支付成功|充值金额：|123.45|T|"), tabs.get(0));
        // 37.60 is 20% of the 188 yuan upgrade, and the reward row is prefixed with the invitee's
        // masked phone.
        assertEquals(Arrays.asList(masked(invitee) + "升级VIP(直推)|T|+37.60|已完成|"), tabs.get(1));
    }

    @Test
    public void cashOutsShowInProgressAndTheIncomeOneAsANegativeReward() {
        memberWithReward();
        // cash_type 1 takes 30 as a plain cash-out and cash_type 2 takes 20 as a reward cash-out,
        // as the rows checked below show.
        call("api/member/cash", "member_id", app().userId, "bank_id", card, "cash_type", "1", "money", "30");
        call("api/member/cash", "member_id", app().userId, "bank_id", card, "cash_type", "2", "money", "20");
        List<List<String>> tabs = tabsOnceLoaded(3, 2);
        // The bills are listed newest first, so the reward cash-out, made last, heads the list.
        assertEquals(Arrays.asList("奖励提现|处理中|奖励提现金额：|20.00|T|", "提现|处理中|提现金额：|30.00|T|",
                "充值|支付成功|充值金额：|123.45|T|"), tabs.get(0));
        // Only the reward cash-out reaches the rewards tab, shown as -20.00 under the member's own
        // masked phone.
        assertEquals(Arrays.asList(masked(phone) + "奖励提现|T|-20.00|进行中|", masked(invitee) + "升级VIP(直推)|T|+37.60|已完成|"),
                tabs.get(1));
    }

    @Test
    public void aFailedLoadShowsTheErrorView() {
        loggedIn();
        // The network goes before the screen is built, so the first load already fails.
        offline();
        ActivityController<MoneyRecordDetailActivity> controller = Robolectric.buildActivity(MoneyRecordDetailActivity.class).setup();
        try {
            View list = controller.get().findViewById(R.id.easy_recycler_view);
            // The first TextView found in the list is the error view, which becomes visible only
            // after the failed load.
            await(() -> find(list, TextView.class) != null && find(list, TextView.class).getVisibility() == View.VISIBLE);
            assertEquals("加载失败", find(list, TextView.class).getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
