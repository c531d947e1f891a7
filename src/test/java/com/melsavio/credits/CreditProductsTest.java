/*
 * Checks the credit product screen, which lays products out three to a row inside a LinearLayout.
 * It also checks the adapter row that places one advert in one of its slots. The first test loads
 * five products, so the second row leaves its third name empty, and a tap on that empty slot must
 * start nothing.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.melsavio.credits.activity.CredtApplyActivity;
import com.melsavio.credits.activity.WebViewActivity;
import com.melsavio.credits.adapters.CreditAdapter;
import com.melsavio.credits.model.Creditlist;

import org.junit.Test;

public class CreditProductsTest extends AppTest {

    private static String name(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void productsShowThreeToARowAndOpenTheirPage() {
        CredtApplyActivity credits = start(CredtApplyActivity.class);
        LinearLayout rows = (LinearLayout) credits.findViewById(R.id.ll_container);
        await(() -> rows.getChildCount() > 0);
        // Five products make two rows, three in the first and two in the second.
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        assertEquals("小额信用贷", name(first, R.id.bName1));
        assertEquals("工薪周转贷", name(first, R.id.bName2));
        assertEquals("信用卡代偿", name(first, R.id.bName3));
        assertEquals("车主信用贷", name(second, R.id.bName1));
        assertEquals("公积金贷", name(second, R.id.bName2));
        assertEquals("", name(second, R.id.bName3));
        // The empty third slot is tapped first, so the single intent found must come from the
        // second slot; assertNull then shows that nothing else was started.
        second.findViewById(R.id.bImg3).performClick();
        second.findViewById(R.id.bImg2).performClick();
        Intent page = next(credits);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertNull(next(credits));
        WebViewActivity web = start(WebViewActivity.class, page);
        assertEquals("http://www.loanapp.example/credit/305",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aRecycledAdvertRowShowsOnlyItsOwnAdvert() {
        // One holder is bound twice to stand for a recycled row.
        BaseViewHolder<Creditlist.Advert> row = new CreditAdapter(app()).OnCreateViewHolder(new FrameLayout(app()), 0);
        for (int i = 1; i <= 2; i++) {
            Creditlist.Advert advert = new Creditlist().new Advert();
            advert.setIndex(i);
            advert.setTITLE("贷" + i);
            row.setData(advert);
        }
        // After binding the index-2 advert, its title sits in bName2 and bName1 is empty, so
        // binding does not leave the text an earlier advert put in another slot.
        assertEquals("", name(row.itemView, R.id.bName1));
        assertEquals("贷2", name(row.itemView, R.id.bName2));
    }
}
