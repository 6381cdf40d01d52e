/*
 * Robolectric tests for the screens reached from the Me tab that list a user's own questions,
 * favourites, system messages and invite data, along with the share page. The helpers read only
 * the RecyclerView children that are laid out, which is why the tall screen qualifier is used, so
 * that every seeded row is a child. Rows are matched through view ids inside those children. visit
 * keeps the ActivityController so a test can destroy a screen and come back to it. Tests seed the
 * server, hold its lock, reset its login, or point Api.MYCOLLECT elsewhere and restore it
 * afterwards.
 */
package com.prilato.wendaxiaomi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyCollectActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyQuestionActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyplesActivity;
import com.prilato.wendaxiaomi.weiget.activity.ShousuoActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;
import com.prilato.wendaxiaomi.weiget.activity.XtMessageActivity;
import com.prilato.wendaxiaomi.weiget.activity.XtMessageXqActivity;
import com.prilato.wendaxiaomi.weiget.fragment.McArticleFragment;
import com.prilato.wendaxiaomi.weiget.fragment.McCaseFragment;
import com.prilato.wendaxiaomi.weiget.fragment.McMovFragment;
import com.prilato.wendaxiaomi.weiget.fragment.McQestionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * My questions, my favourites, system messages, invite friends and sharing. The
 * screen is tall enough for every row of these lists.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class MyStuffTest extends AppTest {

    /**
     * Titles of the five notifications the server holds for user 1, in the order the list shows
     * them; both message tests compare against this list.
     */
    private static final List<String> MESSAGES = asList("端午节活动预告", "您的问题未通过审核", "您的问题已通过审核",
            "专家提问功能上线", "系统维护通知");

    /** Logs in and opens the Me tab. */
    private static MainActivity me() {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.item_me);
        return main;
    }

    /** Like follow, but keeps the controller, so that the screen can be left (destroyed). */
    private static <T extends Activity> ActivityController<T> visit(Activity from, Class<T> expected) {
        // started checks that from launched expected and returns its intent, and building the
        // activity from that intent runs it up to resumed.
        return Robolectric.buildActivity(expected, started(from, expected)).setup();
    }

    /** The list's rows on screen, in order. */
    private static List<View> rows(RecyclerView list) {
        // Only attached children are collected, so a row scrolled off screen would be missing from
        // the result.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of the view id in each row of the list. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            TextView text = row.findViewById(id);
            // Rows without the view id are skipped, so the result can be shorter than the number
            // of rows.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static int visibility(RecyclerView list, int row, int id) {
        return rows(list).get(row).findViewById(id).getVisibility();
    }

    private static void clickRow(RecyclerView list, int row, int id) {
        View view = rows(list).get(row);
        (view.getId() == id ? view : view.findViewById(id)).performClick();
        waitFor("the click", () -> true);
    }

    private static String url(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started page
        // can be read only once.
        return shadowOf(from).getNextStartedActivity().getStringExtra("url");
    }

    /** The share page that is showing and its platform cells. */
    private static List<TextView> sharePage() {
        // The share page is the latest dialog, and its first GridView holds one TextView cell for
        // each platform.
        waitFor("the share page", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<TextView> cells = new ArrayList<>();
        GridView grid = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class).get(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.add((TextView) grid.getChildAt(i));
        }
        return cells;
    }

    private static List<String> names(List<TextView> cells) {
        List<String> names = new ArrayList<>();
        for (TextView cell : cells) {
            names.add(cell.getText().toString());
        }
        return names;
    }

    private static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives null when there is no clip or when the first item has no text, so callers can
        // check for "nothing copied".
        if (!clipboard.hasPrimaryClip()) {
            return null;
        }
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        return text == null ? null : text.toString();
    }

    @Test
    public void myQuestionsShowTheirReviewStateAnsweredOnesOpenAndTheSearchLooksInMine() {
        MyQuestionActivity questions = openFromMeTab(login(PHONE, PASSWORD), R.id.me_ll_myquestion, MyQuestionActivity.class);
        RecyclerView list = questions.findViewById(R.id.qes_rview);
        waitFor("my four questions", () -> texts(list, R.id.que_item_title).equals(asList(
                "店铺装修用什么模板比较好？", "有没有快速涨粉的渠道？", "物流评分低怎么办？", "小店如何做好老客户复购？")));
        // The first two questions show review labels for pending and rejected questions.
        assertEquals(asList("审核中", "审核未通过"), texts(list, R.id.iv_myquestion_title).subList(0, 2));
        // Rows 0 and 1 are unanswered and show the review block, while rows 2 and 3 are answered
        // and show the answer block instead.
        for (int row = 0; row < 4; row++) {
            boolean answered = row >= 2;
            assertEquals(answered ? View.GONE : View.VISIBLE, visibility(list, row, R.id.ll_myquestion));
            assertEquals(answered ? View.VISIBLE : View.GONE, visibility(list, row, R.id.rl_huida));
        }
        assertTrue(texts(list, R.id.que_item_neirong).get(2).startsWith("换一家时效和服务更稳定的快递"));

        clickRow(list, 0, R.id.ll_myques_xq);
        // A click on a pending question starts nothing.
        assertNull("a pending question has no page yet", shadowOf(questions).peekNextStartedActivity());
        clickRow(list, 2, R.id.ll_myques_xq);
        WebViewActivity page = follow(questions, WebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/page/question/21"));

        click(questions, R.id.ll_shousuo);
        ShousuoActivity search = follow(questions, ShousuoActivity.class);
        // is_self of "1" limits the search to the user's own questions, so 店铺 matches one of them.
        assertEquals("1", search.getIntent().getStringExtra("is_self"));
        type(search, R.id.et_shousuo, "店铺");
        click(search, R.id.iv_shousuo);
        RecyclerView found = search.findViewById(R.id.view);
        waitFor("my one question about 店铺", () -> texts(found, R.id.te_title).equals(asList("店铺装修用什么模板比较好？")));

        // with the login expired the search says so
        server.reset();
        click(search, R.id.iv_shousuo);
        waitForToast("请先登录");
    }

    @Test
    public void myFavouritesListEachTypeUnderItsTabAndARowOpensItsPage() {
        MyCollectActivity collect = openFromMeTab(login(PHONE, PASSWORD), R.id.me_ll_mycollection, MyCollectActivity.class);
        TabLayout tabs = collect.findViewById(R.id.mycollect_tablayout);
        List<List<String>> titles = asList(asList("经验分享：新手开店前三个月做什么", "淘宝规则解读：虚假交易的认定与处罚"),
                asList("新品上架多久能有自然流量？", "淘宝店铺被判定虚假交易怎么办？"),
                asList("案例分析：一家女装小店的三年成长路"), asList("视频教程：十分钟学会店铺装修"));
        // Each tab's row layout names its title and clickable row differently, and the case tab
        // reuses the article layout.
        int[] titleIds = {R.id.item_ariticle_title, R.id.que_item_title, R.id.item_ariticle_title, R.id.tv_mov_des};
        int[] rowIds = {R.id.ll_xq, R.id.ll_myques_xq, R.id.ll_xq, R.id.ll_mov_soushuo};
        List<String> pages = asList("/page/article/109", "/page/question/5", "/page/article/105", "/page/video/301");
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(asList("文章", "问题", "案例", "视频").get(i), tabs.getTabAt(i).getText().toString());
            // collectionList selects the tab before returning its list, so each pass of the loop
            // also switches tabs.
            RecyclerView list = collectionList(collect, i);
            List<String> expected = titles.get(i);
            int titleId = titleIds[i];
            waitFor("the favourites of tab " + i, () -> texts(list, titleId).equals(expected));
            clickRow(list, 0, rowIds[i]);
            assertTrue(url(collect).endsWith(pages.get(i)));
        }
    }

    @Test
    public void aPageOfFavouritesThatFailedToLoadIsAskedForAgain() {
        for (int i = 0; i < 9; i++) {
            server.addFavorite(1, 2, 5); // 11 favourite questions
        }
        MyCollectActivity collect = openFromMeTab(login(PHONE, PASSWORD), R.id.me_ll_mycollection, MyCollectActivity.class);
        RecyclerView list = collectionList(collect, 1);
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
        // MYCOLLECT is pointed at a path the server answers with 404, so the page-2 request fails;
        // the finally restores it for later requests and other tests.
        String url = Api.MYCOLLECT;
        Api.MYCOLLECT = Api.BASEURL + "/unreachable";
        try {
            pull(list, false);
            waitFor("the failure", () -> String.valueOf(toast()).contains("HTTP 404"));
        } finally {
            Api.MYCOLLECT = url;
        }
        // The second pull requests page 2 again instead of skipping ahead, and the list grows to
        // 11.
        pull(list, false);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void leavingFavouritesRightAfterAPullIsSafe() {
        MainActivity main = me();
        // For each tab, a refresh pull is started and the activity is destroyed before the pull
        // ends; idling past that end afterwards must not throw.
        for (int tab = 0; tab < 4; tab++) {
            click(main, R.id.me_ll_mycollection);
            ActivityController<MyCollectActivity> collect = visit(main, MyCollectActivity.class);
            RecyclerView list = collectionList(collect.get(), tab);
            waitFor("the favourites", () -> list.getAdapter().getItemCount() > 0);
            pull(list, true);
            collect.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the pull's 2 s end
        }
    }

    /** The list of the favourites tab, once its fragment has its view. */
    private static RecyclerView collectionList(MyCollectActivity collect, int tab) {
        ((TabLayout) collect.findViewById(R.id.mycollect_tablayout)).getTabAt(tab).select();
        // Tab positions map in order to the article, question, case and video fragment classes.
        Class<?> type = asList(McArticleFragment.class, McQestionFragment.class, McCaseFragment.class, McMovFragment.class).get(tab);
        // Its fragment view exists only after the selected tab's fragment has been created, so the
        // test waits for it before searching.
        waitFor(type.getSimpleName(), () -> collect.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        Fragment fragment = collect.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get();
        // The question fragment has its own list id, and the other three share mcarticle_rcview.
        return fragment.getView().findViewById(tab == 1 ? R.id.mcquestion_rcview : R.id.mcarticle_rcview);
    }

    @Test
    public void systemMessagesLoseTheirDotWhenReadAndTheNextVisitAddsOnlyNewerOnes() throws Exception {
        MainActivity main = me();
        click(main, R.id.me_rl_xtxx);
        ActivityController<XtMessageActivity> first = visit(main, XtMessageActivity.class);
        XtMessageActivity messages = first.get();
        RecyclerView list = messages.findViewById(R.id.xtmessage_rcyview);
        waitFor("the messages", () -> texts(list, R.id.meg_tv_name).equals(MESSAGES));
        for (int row = 0; row < 5; row++) {
            // All five messages start unread, each with a visible dot.
            assertEquals(View.VISIBLE, visibility(list, row, R.id.meg_yuan));
        }

        clickRow(list, 3, R.id.meg_ll_xq);
        // peek leaves the intent queued so follow can still start the detail screen, and the kept
        // request is later given to receiveResult.
        Intent request = shadowOf(messages).peekNextStartedActivityForResult().intent;
        XtMessageXqActivity message = follow(messages, XtMessageXqActivity.class);
        assertEquals("专家提问功能上线", text(message, R.id.meg_tv_title));
        assertEquals("现在可以直接向专家付费提问，专家会尽快解答。", text(message, R.id.meg_tv_neirong));
        // The expected day is formatted from a fixed epoch time in the default time zone, as the
        // screen shows it.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(1716004800000L));
        assertEquals(day, text(message, R.id.meg_tv_time).trim());
        click(message, R.id.meg_tv_title);
        assertTrue(url(message).endsWith("/page/notify/2"));
        click(message, R.id.iv_back);
        assertTrue(message.isFinishing());
        // A cancelled result returned to the list marks row 3 read, and row 0 keeps its dot.
        shadowOf(messages).receiveResult(request, Activity.RESULT_CANCELED, null);
        waitFor("the dot to go", () -> visibility(list, 3, R.id.meg_yuan) == View.GONE);
        assertEquals(View.VISIBLE, visibility(list, 0, R.id.meg_yuan));

        click(messages, R.id.iv_back);
        first.pause().stop().destroy();
        Thread.sleep(1000); // the new message is dated a second after the first visit looked
        server.addNotification(1, "新的回答", "您关注的问题有了新的回答。");
        click(main, R.id.me_rl_xtxx);
        RecyclerView again = visit(main, XtMessageActivity.class).get().findViewById(R.id.xtmessage_rcyview);
        List<String> expected = new ArrayList<>(MESSAGES);
        expected.add(0, "新的回答");
        // The new message is placed above the five kept ones.
        waitFor("the new message above the kept ones", () -> texts(again, R.id.meg_tv_name).equals(expected));
        assertEquals(View.VISIBLE, visibility(again, 0, R.id.meg_yuan));
        // Row 4 of the new list is 专家提问功能上线, which was read on the first visit, so its dot stays
        // gone.
        assertEquals(View.GONE, visibility(again, 4, R.id.meg_yuan));
    }

    @Test
    public void aVisitWithNoNewMessagesShowsTheKeptList() {
        MainActivity main = me();
        click(main, R.id.me_rl_xtxx);
        ActivityController<XtMessageActivity> first = visit(main, XtMessageActivity.class);
        RecyclerView list = first.get().findViewById(R.id.xtmessage_rcyview);
        waitFor("the messages", () -> texts(list, R.id.meg_tv_name).equals(MESSAGES));
        first.pause().stop().destroy();

        click(main, R.id.me_rl_xtxx);
        XtMessageActivity messages = visit(main, XtMessageActivity.class).get();
        RecyclerView again = messages.findViewById(R.id.xtmessage_rcyview);
        // The second visit has no new messages, and once its loading dialog closes the list is the
        // same kept five.
        waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MESSAGES, texts(again, R.id.meg_tv_name));
    }

    @Test
    public void theInvitePageShowsTheCodeAndCountCopiesTheCodeAndOpensTheSharePage() {
        MyplesActivity invite = openFromMeTab(login(PHONE, PASSWORD), R.id.me_ll_myple, MyplesActivity.class);
        TextView code = invite.findViewById(R.id.myple_tv_code);
        waitFor("the invite code", () -> "XM8000".equals(code.getText().toString()));
        // myple_tv_number shows how many friends the user has invited, 2 for the seeded user.
        assertEquals("2", text(invite, R.id.myple_tv_number));

        click(invite, R.id.myple_tv_fuzhi);
        assertEquals("XM8000", clipboard(invite));

        click(invite, R.id.myple_tv_yq);
        assertEquals(asList("微信", "朋友圈", "QQ", "QQ空间", "微博"), names(sharePage()));
    }

    @Test
    public void copyingBeforeTheInvitePageHasLoadedCopiesNoCode() {
        MainActivity main = me();
        click(main, R.id.me_ll_myple);
        MyplesActivity invite;
        synchronized (server) { // the stand-in answers nothing while the test holds it
            invite = follow(main, MyplesActivity.class);
            click(invite, R.id.myple_tv_fuzhi);
            // While the lock is held the code is still empty, and copying it gives either no clip
            // or empty text.
            assertEquals("", text(invite, R.id.myple_tv_code));
            String copied = clipboard(invite);
            assertTrue(copied, copied == null || copied.isEmpty());
        }
        TextView code = invite.findViewById(R.id.myple_tv_code);
        // Once the lock is released the code loads and copying succeeds.
        waitFor("the invite code", () -> "XM8000".equals(code.getText().toString()));
        click(invite, R.id.myple_tv_fuzhi);
        assertEquals("XM8000", clipboard(invite));
    }

    @Test
    public void choosingAPlatformOnTheSharePageOfAnAnswerReportsItDoneAndClosesThePage() throws Exception {
        MyQuestionActivity questions = openFromMeTab(login(PHONE, PASSWORD), R.id.me_ll_myquestion, MyQuestionActivity.class);
        RecyclerView list = questions.findViewById(R.id.qes_rview);
        waitFor("my questions", () -> texts(list, R.id.que_item_title).size() == 4);
        clickRow(list, 2, R.id.ll_myques_xq);
        WebViewActivity page = follow(questions, WebViewActivity.class);

        click(page, R.id.iv_set);
        WebView web = page.findViewById(R.id.webview);
        // Tapping iv_set asks the page for its share content by evaluating util_content().
        assertEquals("javascript:util_content()", shadowOf(web).getLastEvaluatedJavascript());
        // the page's util_content() answers with its title in Base64, which the WebView hands back as a JSON string
        String html = new String(fetch(page.getIntent().getStringExtra("url"), null), StandardCharsets.UTF_8);
        // The group captures the string literal util_content returns, quotes included, which is
        // the JSON form evaluateJavascript passes to its callback.
        Matcher share = Pattern.compile("function util_content\\(\\)\\{return (\"[^\"]*\");").matcher(html);
        assertTrue(share.find());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(share.group(1));

        List<TextView> cells = sharePage();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The QQ空间 cell is found by name, and choosing it shows 分享成功 and dismisses the share
        // dialog.
        cells.get(names(cells).indexOf("QQ空间")).performClick();
        waitForToast("分享成功");
        assertFalse(dialog.isShowing());
    }
}
