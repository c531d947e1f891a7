/*
 * Tests the four-tab home screen: adverts and articles on tab 0, the card web page on tab 1 with
 * its back handling, and paging, refresh and failure on the article list of tab 3. It also holds
 * static helpers that ContentTest reuses. tab selects a tab through the bottom bar, idles the main
 * looper, and then finds the fragment by the tag its pager gives it, so a tab's view exists only
 * after it is selected. Lists are compared with pages read directly from the API, and load
 * failures are produced by going offline before a scroll or pull.
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melsavio.credits.activity.ArticleContentActivity;
import com.melsavio.credits.activity.CreditLoginActivity;
import com.melsavio.credits.activity.CredtApplyActivity;
import com.melsavio.credits.activity.WebViewActivity;
import com.melsavio.credits.activity.WithdrawActivity;
import com.melsavio.credits.adapters.ArticleAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class HomeTabsTest extends AppTest {
    /**
     * The page the card tab must load first; it is also pushed as the first history entry.
     */
    private static final String CARD_URL = "https://portal.example/new/?qd=444&spd=a007";

    /** Switches the home screen to a tab through the bottom bar; returns that page. */
    static View tab(MainActivity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        // Idling lets the fragment transaction for the selection run, so the fragment has a view
        // when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Pager fragments are tagged android:switcher:<pager id>:<position>, so this tag finds the
        // page for the tab.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** Scrolls the list to its last row, which binds the footer. */
    static void scrollToEnd(RecyclerView list) {
        // getItemCount includes the footer, so the last position is the footer row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The holder exists only after layout, so the tap waits until it appears.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The list's pull to refresh, as a pull that reaches the threshold ends. */
    static void pull(View page) throws Exception {
        SwipeRefreshLayout layout = find(page, SwipeRefreshLayout.class);
        // SwipeRefreshLayout keeps its listener in the private field mListener and has no getter,
        // so reflection reads it and calls onRefresh the way a completed pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static String id(JsonArray rows, int i) {
        return rows.get(i).getAsJsonObject().get("ARTICLE_ID").getAsString();
    }

    /** Taps the row and checks the article screen it opens shows that article. */
    static void opens(Activity screen, RecyclerView list, int position, JsonObject row) {
        tap(list, position);
        Intent intent = next(screen);
        assertEquals(ArticleContentActivity.class.getName(), intent.getComponent().getClassName());
        ArticleContentActivity article = start(ArticleContentActivity.class, intent);
        assertEquals(row.get("TITLE").getAsString(), text(article, R.id.tv_title));
        assertEquals(row.get("CONTENT").getAsString(), text(article, R.id.tv_content));
    }

    @Test
    public void homeShowsServerAdvertsAndArticles() {
        MainActivity main = start(MainActivity.class);
        JsonObject index = call("api/index");
        JsonArray adverts = index.getAsJsonArray("adverts"), articles = index.getAsJsonArray("articles");
        ViewGroup ads = (ViewGroup) main.findViewById(R.id.ll_adverts);
        RecyclerView list = find(tab(main, 0), RecyclerView.class);
        ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
        // Adverts and articles arrive asynchronously, so the wait requires both counts to match
        // the API.
        await(() -> ads.getChildCount() == adverts.size() && adapter.getCount() == articles.size());
        for (int i = 0; i < articles.size(); i++) {
            assertEquals(id(articles, i), adapter.getItem(i).getARTICLE_ID());
        }
        JsonObject ad = adverts.get(1).getAsJsonObject();
        View advert = ads.getChildAt(1);
        assertEquals(ad.get("TITLE").getAsString(), text(advert, R.id.tv_advert_title));
        advert.performClick();
        Intent intent = next(main);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = start(WebViewActivity.class, intent);
        assertEquals(ad.get("URL").getAsString(), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        opens(main, list, 2, articles.get(2).getAsJsonObject());
    }

    @Test
    public void homeEntriesAskForLoginThenOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        tab(main, 0);
        // Drains the intents started at launch so that the next assertions see only the intents
        // from the taps.
        while (next(main) != null) {
            // the permission request of the start
        }
        // Before loggedIn, the withdraw entry leads to login; after it, the same tap opens the
        // withdraw screen.
        click(main, R.id.tv_withdraw);
        assertEquals(CreditLoginActivity.class.getName(), next(main).getComponent().getClassName());
        loggedIn();
        click(main, R.id.tv_withdraw);
        assertEquals(WithdrawActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.tv_credit_apply);
        assertEquals(CredtApplyActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void cardTabLoadsItsPageAndTopBarStepsBack() {
        MainActivity main = start(MainActivity.class);
        View card = tab(main, 1);
        ShadowWebView web = shadowOf((WebView) card.findViewById(R.id.web_view));
        assertEquals(CARD_URL, web.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) card.findViewById(R.id.web_view)).getSettings().getMixedContentMode());
        // Two history entries give the web view a page to go back to; the top bar's first child is
        // the back control and must call goBack exactly once.
        web.pushEntryToHistory(CARD_URL);
        web.pushEntryToHistory("http://portal.example/card/1");
        ((ViewGroup) card.findViewById(R.id.topbar)).getChildAt(0).performClick();
        assertEquals(1, web.getGoBackInvocations());
    }

    @Test
    public void backKeyOnCardTabStepsBackBeforeTheExitRule() {
        MainActivity main = start(MainActivity.class);
        ShadowWebView web = shadowOf((WebView) tab(main, 1).findViewById(R.id.web_view));
        web.pushEntryToHistory(CARD_URL);
        web.pushEntryToHistory("http://portal.example/card/1");
        // The first back press is spent on the web view's history and shows no toast; the second
        // shows the press-again-to-exit toast, and the activity stays open.
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertNull(toast());
        main.onBackPressed();
        assertEquals(main.getString(R.string.click_again_exit), toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void messagesTabPagesRefreshesAndOpensAnArticle() throws Exception {
        MainActivity main = start(MainActivity.class);
        JsonArray one = call("api/article/list", "currentPage", "1").getAsJsonArray("articles");
        JsonArray two = call("api/article/list", "currentPage", "2").getAsJsonArray("articles");
        View page = tab(main, 3);
        RecyclerView list = find(page, RecyclerView.class);
        ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
        await(() -> adapter.getCount() == one.size());
        assertEquals(id(one, 0), adapter.getItem(0).getARTICLE_ID());
        // Scrolling to the end appends page 2 after page 1; the pull then reloads from page 1 and
        // the count drops back to one page.
        scrollToEnd(list);
        await(() -> adapter.getCount() == one.size() + two.size());
        assertEquals(id(two, 0), adapter.getItem(one.size()).getARTICLE_ID());
        pull(page);
        await(() -> adapter.getCount() == one.size());
        opens(main, list, 1, one.get(1).getAsJsonObject());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndTappingTheFooterAsksForThatPageAgain() throws Exception {
        MainActivity main = start(MainActivity.class);
        JsonArray one = call("api/article/list", "currentPage", "1").getAsJsonArray("articles");
        JsonArray two = call("api/article/list", "currentPage", "2").getAsJsonArray("articles");
        View page = tab(main, 3);
        RecyclerView list = find(page, RecyclerView.class);
        ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
        await(() -> adapter.getCount() == one.size());
        offline();
        scrollToEnd(list);
        await(() -> texts(list).contains("加载失败"));
        online();
        // Position one.size() is the footer right after page 1, and tapping it asks for the failed
        // page again.
        list.findViewHolderForAdapterPosition(one.size()).itemView.performClick();
        scrollToEnd(list);
        await(() -> adapter.getCount() == one.size() + two.size());
        assertEquals(id(two, 0), adapter.getItem(one.size()).getARTICLE_ID());

        offline();
        SwipeRefreshLayout refresh = find(page, SwipeRefreshLayout.class);
        // The indicator is turned on by hand so that its turning off shows the failed refresh has
        // ended, after which the list is left INVISIBLE.
        refresh.setRefreshing(true);
        pull(page);
        await(() -> !refresh.isRefreshing());
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void pagingStopsAtTheLastPageWithTheNoMoreFooter() {
        MainActivity main = start(MainActivity.class);
        int total = call("api/article/list", "currentPage", "1").getAsJsonObject("page").get("totalPage").getAsInt();
        RecyclerView list = find(tab(main, 3), RecyclerView.class);
        ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
        await(() -> adapter.getCount() > 0);
        // total + 2 scrolls give every page a chance to load, plus extra scrolls that must not add
        // rows.
        for (int i = 0; i < total + 2; i++) {
            scrollToEnd(list);
            settle();
        }
        int all = 0;
        for (int p = 1; p <= total; p++) {
            all += call("api/article/list", "currentPage", "" + p).getAsJsonArray("articles").size();
        }
        assertEquals(all, adapter.getCount());
        // getItemCount is one more than getCount because of the footer, which sits at position
        // all.
        assertEquals(all + 1, adapter.getItemCount());
        View footer = list.findViewHolderForAdapterPosition(all).itemView;
        assertEquals("没有更多了", ((TextView) footer).getText().toString());
    }
}
