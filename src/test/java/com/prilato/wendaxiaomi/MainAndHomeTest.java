/*
 * Exercises MainActivity's bottom navigation and back-to-exit, the Home feed with its banner and
 * header tiles, the five list screens those tiles open, and WebViewActivity, each test starting
 * from a login. The helpers chain together: openHomeTile opens a screen, listScreen runs that
 * screen's whole paging cycle and checks its search intent, chooseDate drives the screen's date
 * dialog, and bannerPage finds the banner page actually on screen. Home counts include one header
 * row, so they are always one above the number of questions shown. One test adds records to server
 * before logging in, so that lists span two pages and load-more can be checked for rows added
 * twice.
 */
package com.prilato.wendaxiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.CaseActivity;
import com.prilato.wendaxiaomi.weiget.activity.EveryDayWd;
import com.prilato.wendaxiaomi.weiget.activity.ExperienceActivity;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.MovActivity;
import com.prilato.wendaxiaomi.weiget.activity.ShousuoActivity;
import com.prilato.wendaxiaomi.weiget.activity.TaoBaoRulActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/**
 * The main screen's tabs, the Home feed with its banner, the Home header tiles
 * with their five list screens, and the web page; from a logged-in start against the backend
 * stand-in (user 1: balance 8.00, not VIP).
 */
public class MainAndHomeTest extends AppTest {

    @Test
    public void bottomNavigationSwitchesTheFourTabsAndBackTwiceExits() {
        MainActivity main = login(PHONE, PASSWORD);
        // Fragments are tagged "0" to "3", and these items map to tags 1, 2, 3 and 0, so after
        // item i only tag (i + 1) % 4 is visible; for example item_task at i = 0 shows tag "1".
        int[] items = {R.id.item_task, R.id.item_find, R.id.item_me, R.id.item_home};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            for (int tab = 0; tab < 4; tab++) {
                android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag("" + tab);
                assertEquals("tab " + tab + " after item " + i, (i + 1) % 4 == tab, f != null && f.isVisible());
            }
        }
        // Every navigation item must show a visible, non-empty label.
        for (int item : items) {
            assertTrue("label of " + item, views(main.findViewById(item), TextView.class).stream()
                    .anyMatch(label -> label.isShown() && label.length() > 0));
        }

        // The first back only toasts and leaves the activity running; the second back finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeFeedPagesToItsEndAndOpensTheBannerAndSearch() {
        MainActivity main = login(PHONE, PASSWORD);
        RecyclerView list = homeList(main);
        // one header row, then 10 answered questions a page, newest first (26 in all)
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("退货率太高会影响店铺权重吗？", text(row(list, 1), R.id.tv_home_request));
        pull(list, false);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 21);
        pull(list, false);
        waitFor("page 3", () -> list.getAdapter().getItemCount() == 27);
        // Past the last page the pull only toasts nomoredata, and the count stays at 27.
        pull(list, false);
        waitForToast(main.getString(R.string.nomoredata));
        assertEquals(27, list.getAdapter().getItemCount());
        pull(list, true);
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 11);

        // Banner page 1 links to video 301.
        bannerPage(list, 1).performClick();
        assertEquals(Api.BASEURL + "/page/video/301", started(main, WebViewActivity.class).getStringExtra("url"));
        // The Home search bar sends empty type and type_id, unlike the list screens, which send
        // their own values.
        homeView(main).findViewById(R.id.rl).performClick();
        Intent search = started(main, ShousuoActivity.class);
        assertEquals("", search.getStringExtra("type"));
        assertEquals("", search.getStringExtra("type_id"));
    }

    @Test
    public void headerTilesOpenTheFiveListsTheGroundTabAndTwoPages() {
        MainActivity main = login(PHONE, PASSWORD);
        RecyclerView home = homeList(main);
        waitFor("page 1", () -> home.getAdapter().getItemCount() == 11);

        EveryDayWd daily = openHomeTile(main, R.id.home_ll_mrwd, EveryDayWd.class);
        // The daily screen starts with 8 questions, and its search uses type "questions" with
        // type_id "5".
        RecyclerView dailyList = listScreen(daily, R.id.home_eve_rcyview, 8, "questions", "5");
        assertEquals("退货率太高会影响店铺权重吗？", text(row(dailyList, 0), R.id.item_eve_question));
        // The month is given 1-based here; chooseDate converts it for the DatePicker.
        chooseDate(daily, 2024, 5, 20);
        waitFor("the day's questions", () -> dailyList.getAdapter().getItemCount() == 3);
        assertEquals("店铺动态评分低怎么提高？", text(row(dailyList, 0), R.id.item_eve_question));
        row(dailyList, 0).findViewById(R.id.ll_xq).performClick(); // question 6, bought before
        assertEquals(Api.BASEURL + "/page/question/6", started(daily, WebViewActivity.class).getStringExtra("url"));

        // Each tile below is checked the same way: row count, end of list, reload, search type and
        // type_id, then the first row's title.
        TaoBaoRulActivity rules = openHomeTile(main, R.id.home_ll_tbgz, TaoBaoRulActivity.class);
        RecyclerView rulesList = listScreen(rules, R.id.home_taob_rcyview, 4, "questions", "1");
        assertEquals("售后服务规则：七天无理由退货详解", text(row(rulesList, 0), R.id.item_taobao_question));

        CaseActivity cases = openHomeTile(main, R.id.home_ll_alfx, CaseActivity.class);
        RecyclerView casesList = listScreen(cases, R.id.home_alfx_rcyview, 4, "articles", "2");
        assertEquals("案例：家居店铺的详情页改版实录", text(row(casesList, 0), R.id.item_alfx_title));

        MovActivity videos = openHomeTile(main, R.id.home_ll_wtzj, MovActivity.class);
        RecyclerView videoList = listScreen(videos, R.id.home_mov_rcyview, 4, "videos", "3");
        assertEquals("视频：数据分析入门", text(row(videoList, 0), R.id.tv_mov_des));

        ExperienceActivity experience = openHomeTile(main, R.id.home_ll_jyjl, ExperienceActivity.class);
        RecyclerView experienceList = listScreen(experience, R.id.home_prience_rcyview, 4, "articles", "6");
        assertEquals("经验：大促备货与库存管理", text(row(experienceList, 0), R.id.item_ariticle_title));

        // Two tiles open a page on an outside portal instead of the app's backend.
        for (int id : new int[]{R.id.home_ll_lxwm, R.id.home_ll_llzd}) {
            WebViewActivity page = openHomeTile(main, id, WebViewActivity.class);
            String url = page.getIntent().getStringExtra("url");
            assertTrue(url.startsWith("http://portal.example/?/m/category-"));
            // another site's page loads, without the app's login cookie
            assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
            // The login cookie is set only for the app's own pages, and the iv_set button is
            // hidden on outside ones.
            assertEquals(null, CookieManager.getInstance().getCookie(url));
            assertEquals(View.GONE, page.findViewById(R.id.iv_set).getVisibility());
        }

        // The question-ground tile in the Home header switches to the ground tab and selects
        // item_task in the bottom bar; idling lets the fragment switch run.
        row(home, 0).findViewById(R.id.home_ll_wtgc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.item_task, main.getBtNavigation().getSelectedItemId());
        assertTrue(main.getGroundFragment().isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
    }

    @Test
    public void loadMoreAddsEachRowOfTheNextPageOnce() {
        // Records are added before logging in, so each list already holds 12 rows when it first
        // loads.
        server.addCopies("article", 105, 8);   // 12 cases
        server.addCopies("question", 5, 9);    // 12 daily questions on 2024-05-20
        MainActivity main = login(PHONE, PASSWORD);
        RecyclerView home = homeList(main);
        waitFor("page 1", () -> home.getAdapter().getItemCount() == 11);

        CaseActivity cases = openHomeTile(main, R.id.home_ll_alfx, CaseActivity.class);
        RecyclerView casesList = cases.findViewById(R.id.home_alfx_rcyview);
        waitFor("page 1 of the cases", () -> casesList.getAdapter().getItemCount() == 10);
        pull(casesList, false);
        // The wait accepts 12 or more so that a page added twice also ends the wait, and the exact
        // assert that follows then fails on the extra rows.
        waitFor("page 2 of the cases", () -> casesList.getAdapter().getItemCount() >= 12);
        assertEquals(12, casesList.getAdapter().getItemCount());

        EveryDayWd daily = openHomeTile(main, R.id.home_ll_mrwd, EveryDayWd.class);
        RecyclerView dailyList = daily.findViewById(R.id.home_eve_rcyview);
        waitFor("the daily list", () -> dailyList.getAdapter().getItemCount() == 10);
        chooseDate(daily, 2024, 5, 20);
        // The count is 10 both before and after the date change, so the first row's title shows
        // that the new day has loaded.
        waitFor("page 1 of the day", () -> text(row(dailyList, 0), R.id.item_eve_question).equals("店铺动态评分低怎么提高？"));
        assertEquals(10, dailyList.getAdapter().getItemCount());
        pull(dailyList, false);
        waitFor("page 2 of the day", () -> dailyList.getAdapter().getItemCount() >= 12);
        assertEquals(12, dailyList.getAdapter().getItemCount());
        // another day starts at its page 1 and replaces the rows
        chooseDate(daily, 2024, 5, 24);
        waitFor("the other day", () -> text(row(dailyList, 0), R.id.item_eve_question).equals("主图视频对转化率影响大吗？"));
        assertEquals(1, dailyList.getAdapter().getItemCount());
        // a day with no questions shows none
        chooseDate(daily, 2024, 1, 1);
        // A day with no questions leaves a single row without item_eve_question, so the count
        // stays 1.
        waitFor("the empty day", () -> row(dailyList, 0).findViewById(R.id.item_eve_question) == null);
        assertEquals(1, dailyList.getAdapter().getItemCount());
    }

    @Test
    public void webPageLoadsWithTheLoginCookieAndBackGoesBackThenCloses() {
        MainActivity main = login(PHONE, PASSWORD);
        RecyclerView home = homeList(main);
        bannerPage(home, 0).performClick();
        WebViewActivity page = follow(main, WebViewActivity.class);
        String url = Api.BASEURL + "/page/article/101";
        View web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf((android.webkit.WebView) web).getLastLoadedUrl());
        // The WebView gets the cookie stq__user_login holding the saved token, and the iv_set
        // button stays visible on the app's own pages.
        assertEquals("stq__user_login=" + PrefUtils.getprefUtils().getString("token", null),
                CookieManager.getInstance().getCookie(url));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_set).getVisibility());
        // a link in the page opens in it
        android.webkit.WebView webView = (android.webkit.WebView) web;
        // shouldOverrideUrlLoading returning false means the WebView loads the link itself instead
        // of handing it elsewhere.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, Api.BASEURL + "/page/video/301"));

        // a page reached from this one: back returns to it, the next back closes the screen
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).pushEntryToHistory(Api.BASEURL + "/page/video/301");
        click(page, R.id.iv_back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingTheHomeAndGroundTabsRightAfterAPullIsSafe() {
        login(PHONE, PASSWORD);
        // A separate MainActivity is built through a controller so it can be destroyed on purpose
        // while its refreshes are still running.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView home = homeList(main);
        waitFor("the home list", () -> home.getAdapter().getItemCount() == 11);
        row(home, 0);
        // Dragging the list's parent down starts a refresh; destroying the screen before it ends
        // and then idling 3 s lets the delayed completion run after destroy, and the test passes
        // only if nothing throws.
        drag((View) home.getParent(), 100, 400); // a refresh, which ends 2 s later
        click(main, R.id.item_task);
        RecyclerView ground = main.getGroundFragment().getView().findViewById(R.id.ground_question);
        waitFor("the ground list", () -> ground.getAdapter().getItemCount() == 10);
        row(ground, 0);
        drag((View) ground.getParent(), 100, 400);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    // ---- helpers ----

    /** A list screen: its rows, the end of the list (no more data), a reload, and its search bar. */
    private static RecyclerView listScreen(Activity screen, int listId, int rows, String type, String typeId) {
        // Waits for the first page, clears toasts so only a new nomoredata toast counts, pulls to
        // the end expecting the count unchanged, refreshes back to the same count, then checks the
        // type and type_id sent to search.
        RecyclerView list = screen.findViewById(listId);
        waitFor(screen.getClass().getSimpleName() + " rows", () -> list.getAdapter().getItemCount() == rows);
        ShadowToast.reset();
        pull(list, false);
        waitForToast(screen.getString(R.string.nomoredata));
        assertEquals(rows, list.getAdapter().getItemCount());
        pull(list, true);
        waitFor("reload", () -> list.getAdapter().getItemCount() == rows);
        click(screen, R.id.ll_shousuo);
        Intent search = started(screen, ShousuoActivity.class);
        assertEquals(type, search.getStringExtra("type"));
        assertEquals(typeId, search.getStringExtra("type_id"));
        return list;
    }

    /** Opens the calendar of the screen (iv_set) and chooses a day. */
    private static void chooseDate(Activity screen, int year, int month, int day) {
        click(screen, R.id.iv_set);
        // The date dialog is found by its tag in the framework FragmentManager rather than the
        // support one.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen.getFragmentManager()
                .findFragmentByTag("ChooseDateDialog")).getDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The banner's page at this position, once the banner has its pictures. */
    private static View bannerPage(RecyclerView home, int position) {
        // The banner's first child is a ViewPager, and it is ready once its adapter holds 3 pages.
        ViewPager pager = (ViewPager) ((ViewGroup) row(home, 0).findViewById(R.id.slider)).getChildAt(0);
        waitFor("the banner", () -> pager.getAdapter().getCount() == 3);
        // Jumping without animation keeps the scroll settled, so the page on screen is the child
        // whose left edge lines up with scrollX; children are matched by position on screen, not
        // by index.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        // Reached only when no child lines up with the current scroll position.
        throw new AssertionError("no banner page " + position);
    }
}
