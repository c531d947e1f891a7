package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsavio.credits.activity.InviteActivity;
import com.melsavio.credits.activity.InviteDetailsActivity;
import com.melsavio.credits.activity.InvitersActivity;
import com.melsavio.credits.utils.StringUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class InviteTest extends AppTest {

    @Test
    public void sharePanelSendsInviteLinkWithMemberPhone() {
        String phone = loggedIn();
        InviteActivity invite = start(InviteActivity.class);
        click(invite, R.id.btn_invite);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信", panel.getListView().getAdapter().getItem(0));
        assertEquals(4, panel.getListView().getAdapter().getCount());
        shadowOf(panel).clickOnItem(2);
        Intent chooser = next(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("registerform?inviter_phone=" + phone));
        click(invite, R.id.tv_my_invite);
        assertEquals(InvitersActivity.class.getName(), next(invite).getComponent().getClassName());
    }

    @Test
    public void invitersShowDirectAndIndirectMembersAndTheirIncome() {
        String inviter = loggedIn();
        String first = register("abc123", inviter);
        register("abc123", inviter);
        String under = register("abc123", first);
        UpgradeTest.vip(under);
        InvitersActivity list = start(InvitersActivity.class);
        await(() -> "2".equals(text(list, R.id.tv_invite)));
        assertEquals("1", text(list, R.id.tv_other));
        assertEquals("收益：0.00", text(list, R.id.tv_income_first));
        assertEquals("收益：18.80", text(list, R.id.tv_income_second));
        View row = row(list, R.id.easy_recycler_view, 0);
        assertEquals(StringUtils.hiddenPhone(first), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("普通会员", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
        row.performClick();
        Intent intent = next(list);
        assertEquals(UpgradeTest.memberId(first), intent.getStringExtra(InviteDetailsActivity.INCOME_SECOND_MEMBER_ID));

        InviteDetailsActivity details = start(InviteDetailsActivity.class, intent);
        await(() -> "1".equals(text(details, R.id.tv_income_second_num)));
        assertEquals("18.80", text(details, R.id.tv_income_second));
        row = row(details, R.id.rv_income_content, 0);
        assertEquals(StringUtils.hiddenPhone(under), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("VIP会员", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
    }

    /** Lays the list out and returns its row at the position. */
    private static View row(Activity activity, int listId, int position) {
        ViewGroup refresh = (ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
        RecyclerView rv = (RecyclerView) refresh.getChildAt(refresh.getChildCount() - 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
