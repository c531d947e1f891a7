/*
 * Drives the invite screens end to end under Robolectric, using the AppTest helpers to log in,
 * register members against the backend, start activities and read the intents they start. One test
 * follows the share panel to the system send chooser, then follows the link to the inviter list.
 * The other builds a two-level invite tree and checks the counts, income and row contents on the
 * inviter list and on the details screen.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.melsavio.credits.activity.InviteActivity;
import com.melsavio.credits.activity.InviteDetailsActivity;
import com.melsavio.credits.activity.InvitersActivity;
import com.melsavio.credits.utils.StringUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class InviteTest extends AppTest {

    @Test
    public void sharePanelSendsInviteLinkWithMemberPhone() {
        // loggedIn returns the logged-in member's phone, and the shared link must end with that
        // phone.
        String phone = loggedIn();
        InviteActivity invite = start(InviteActivity.class);
        click(invite, R.id.btn_invite);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信", panel.getListView().getAdapter().getItem(0));
        assertEquals(4, panel.getListView().getAdapter().getCount());
        // Item 2 of the four-item panel is expected to start the send chooser; only that intent is
        // checked, not which app would take it.
        shadowOf(panel).clickOnItem(2);
        Intent chooser = next(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the shared text is
        // read from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("registerform?inviter_phone=" + phone));
        click(invite, R.id.tv_my_invite);
        assertEquals(InvitersActivity.class.getName(), next(invite).getComponent().getClassName());
    }

    @Test
    public void invitersShowDirectAndIndirectMembersAndTheirIncome() {
        String inviter = loggedIn();
        // Two members are registered under the inviter and one under the first of them, giving 2
        // direct members and 1 indirect member; the second result is dropped because only the
        // first one's row is checked.
        String first = register("abc123", inviter);
        register("abc123", inviter);
        String under = register("abc123", first);
        // Only the indirect member upgrades, so direct income stays 0.00 and second-level income
        // is 18.80, a tenth of 188.
        UpgradeTest.vip(under);
        InvitersActivity list = start(InvitersActivity.class);
        // The list loads asynchronously, so the test waits for tv_invite to show the direct count
        // before reading the other views.
        await(() -> "2".equals(text(list, R.id.tv_invite)));
        assertEquals("1", text(list, R.id.tv_other));
        assertEquals("收益：0.00", text(list, R.id.tv_income_first));
        assertEquals("收益：18.80", text(list, R.id.tv_income_second));
        View row = row(list.findViewById(R.id.easy_recycler_view), 0);
        // tv_name carries the masked phone and tv_phone the member level, so these ids do not
        // match what they show.
        assertEquals(StringUtils.hiddenPhone(first), text(row, R.id.tv_name));
        assertEquals("普通会员", text(row, R.id.tv_phone));
        row.performClick();
        Intent intent = next(list);
        // The row tap passes the direct member's id, and the details screen lists the members
        // below that id.
        assertEquals(memberId(first), intent.getStringExtra(InviteDetailsActivity.INCOME_SECOND_MEMBER_ID));

        // Robolectric records started activities but does not launch them, so the captured intent
        // is started here by hand.
        InviteDetailsActivity details = start(InviteDetailsActivity.class, intent);
        await(() -> "1".equals(text(details, R.id.tv_income_second_num)));
        assertEquals("18.80", text(details, R.id.tv_income_second));
        row = row(details.findViewById(R.id.rv_income_content), 0);
        assertEquals(StringUtils.hiddenPhone(under), text(row, R.id.tv_name));
        assertEquals("VIP会员", text(row, R.id.tv_phone));
    }
}
