/*
 * Covers the screens reached from the account tab of the home screen: the problems list with its
 * paging, footer and error view, the manual web page, about, and contact. account logs in and
 * switches to tab 2. open taps an entry and starts the activity named by the intent that the tap
 * produced, so each test works on screens that were actually started. The last test shows that
 * problems and about send the user to login once the login is cleared, while contact and manual
 * open directly.
 */
package com.melsavio.credits;

import static com.melsavio.credits.HomeTabsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.activity.AbountUsActivity;
import com.melsavio.credits.activity.ContactUsActivity;
import com.melsavio.credits.activity.CreditLoginActivity;
import com.melsavio.credits.activity.ProblemActivity;
import com.melsavio.credits.activity.WebViewCommonActivity;
import com.melsavio.credits.adapters.ArticleAdapter;

import org.junit.Test;

import java.util.List;

public class ContentTest extends AppTest {
    /** The home screen of a logged-in member, on the "我的" tab. */
    private static MainActivity account() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tab(main, 2);
        return main;
    }

    /** Taps the entry on the account tab and starts the screen it asks for. */
    private static <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) {
        click(main, entry);
        // getNextStartedActivity yields the intent the tap asked for, and start launches that
        // activity.
        return start(screen, shadowOf(main).getNextStartedActivity());
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void problemsListOpensTheirContent() {
        MainActivity main = account();
        ProblemActivity problems = open(main, R.id.ll_problem, ProblemActivity.class);
        // Reads the first page directly to learn how many rows the list should show.
        JsonArray rows = call("api/problems/list", "currentPage", "1").getAsJsonArray("articles");
        RecyclerView list = find(problems.getWindow().getDecorView(), RecyclerView.class);
        ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
        await(() -> adapter.getCount() == rows.size());
        // The first scroll reaches the footer, and after settle a second scroll shows the count
        // unchanged with the no-more footer, so the first page is also the last.
        HomeTabsTest.scrollToEnd(list);
        settle();
        HomeTabsTest.scrollToEnd(list);
        assertEquals(rows.size(), adapter.getCount());
        assertTrue(texts(list).contains("没有更多了"));
        HomeTabsTest.opens(problems, list, 3, rows.get(3).getAsJsonObject());
    }

    @Test
    public void problemsShowTheErrorViewAndFooterWhenTheListFails() throws Exception {
        MainActivity main = account();
        offline();
        ProblemActivity problems = open(main, R.id.ll_problem, ProblemActivity.class);
        EasyRecyclerView view = (EasyRecyclerView) problems.findViewById(R.id.easy_recycler_view);
        RecyclerView list = find(view, RecyclerView.class);
        // Child 1 of the EasyRecyclerView is its error view, which must show while the list stays
        // hidden.
        await(() -> view.getChildAt(1).isShown() && !list.isShown());
        online();
        // Pulling after going back online reloads the list; an item count above 1 means data rows
        // are present beyond the footer.
        HomeTabsTest.pull(view);
        await(() -> list.isShown() && list.getAdapter().getItemCount() > 1);
        // Going offline before scrolling to the end makes the next page fail, which the footer
        // reports as 加载失败.
        offline();
        HomeTabsTest.scrollToEnd(list);
        await(() -> texts(list).contains("加载失败"));
    }

    @Test
    public void manualShowsItsTitleAndLoadsItsPage() {
        WebViewCommonActivity manual = open(account(), R.id.note_tv, WebViewCommonActivity.class);
        assertTrue(texts(manual.findViewById(R.id.topbar)).contains("操作手册"));
        // The manual loads a fixed help page, and its web view forbids both mixed content and file
        // access.
        assertEquals("http://www.help-site.example/api/help_mode",
                shadowOf((WebView) manual.findViewById(R.id.web_view)).getLastLoadedUrl());
        WebSettings settings = ((WebView) manual.findViewById(R.id.web_view)).getSettings();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertFalse(settings.getAllowFileAccess());
    }

    @Test
    public void aboutShowsNameAndVersionAndContactItsDetails() {
        MainActivity main = account();
        AbountUsActivity about = open(main, R.id.ll_about, AbountUsActivity.class);
        assertTrue(texts(about).contains(about.getString(R.string.app_name)));
        // The version label is a fixed string shown on the about screen.
        assertEquals("版本号：V 1.0", text(about, R.id.tv_version));
        ContactUsActivity contact = open(main, R.id.contact_us_ll, ContactUsActivity.class);
        assertTrue(texts(contact).contains("联系我们"));
        assertTrue(texts(contact).contains("客服电话：400-000-0000"));
    }

    @Test
    public void afterLogoutProblemsAndAboutAskForLoginButContactAndManualDoNot() {
        MainActivity main = account();
        // The login is cleared while the home screen stays open, so each tap must check the login
        // at the moment it happens.
        app().clearLoginParams();
        click(main, R.id.ll_problem);
        assertEquals(CreditLoginActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.ll_about);
        assertEquals(CreditLoginActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.contact_us_ll);
        assertEquals(ContactUsActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.note_tv);
        assertEquals(WebViewCommonActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
