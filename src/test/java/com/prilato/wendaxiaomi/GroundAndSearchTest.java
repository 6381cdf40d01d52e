/*
 * Drives the ground tab, the search screen and the question detail screen through Robolectric,
 * each test logging in first and then working through the shared helpers (click, row, pull,
 * waitFor, waitForPayPopup, started, api). Paid items are checked in two passes: the first tap
 * shows the pay popup and confirming it opens the web page, then a second tap on the same row must
 * open the page with no popup. The balance is read back afterwards, from preferences or from the
 * check_buy API, so the price is seen leaving it. Detail screens are opened straight from an
 * intent holding question_id instead of through a list.
 */
package com.prilato.wendaxiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.ShousuoActivity;
import com.prilato.wendaxiaomi.weiget.activity.WdDescriptionActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The ground tab, search and the question detail, from a logged-in start against the
 * backend stand-in (user 1: balance 8.00, not VIP).
 */
public class GroundAndSearchTest extends AppTest {

    @Test
    public void groundTabPagesQuestionsSellsOneAndOpensSearch() {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.item_task);
        View ground = main.getGroundFragment().getView();
        assertTrue(ground.isShown());
        RecyclerView list = ground.findViewById(R.id.ground_question);
        // The list fills asynchronously from the network, so the row count is polled; a page holds
        // 10 questions.
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("退货率太高会影响店铺权重吗？", text(row(list, 0), R.id.item_ground_tv_wt));

        // Each pull up appends the next page: 10, then 20, then 26, so the third page carries the
        // last 6; a pull down refreshes back to page 1 only.
        pull(list, false);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 20);
        pull(list, false);
        waitFor("page 3", () -> list.getAdapter().getItemCount() == 26);
        pull(list, true);
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 10);

        // row 3 is question 8 at 1.00, not bought yet: the pay popup, then the answer page
        row(list, 3).performClick();
        // The balance of 8.00 minus this 1.00 leaves the 7.00 checked in preferences below.
        View popup = waitForPayPopup();
        assertEquals("1.00", text(popup, R.id.fukuan_money));
        popup.findViewById(R.id.pop_ok).performClick();
        assertEquals(Api.BASEURL + "/page/question/8", started(main, WebViewActivity.class).getStringExtra("url"));
        assertEquals("7.00", PrefUtils.getprefUtils().getString("balance", null));
        // The same row tapped again is already bought, so it goes straight to the page and no pay
        // popup appears.
        row(list, 3).performClick();
        assertEquals(Api.BASEURL + "/page/question/8", started(main, WebViewActivity.class).getStringExtra("url"));
        assertNull(payPopup());

        // The ground tab's search bar passes type "questions" and type_id "4" to the search
        // screen.
        ground.findViewById(R.id.ll_shousuo).performClick();
        Intent search = started(main, ShousuoActivity.class);
        assertEquals("questions", search.getStringExtra("type"));
        assertEquals("4", search.getStringExtra("type_id"));
    }

    @Test
    public void searchShowsRowsByKindAndSellsAnArticle() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        homeView(main).findViewById(R.id.rl).performClick();
        ShousuoActivity search = follow(main, ShousuoActivity.class);
        type(search, R.id.et_shousuo, "拍");
        click(search, R.id.iv_shousuo);
        RecyclerView list = search.findViewById(R.id.view);
        waitFor("results", () -> list.getAdapter().getItemCount() == 5);
        // Expected icon per result row: three questions, one video, one article;
        // getCreatedFromResId shows which drawable resource the adapter set on each row.
        int[] icons = {R.drawable.icon_weiti, R.drawable.icon_weiti, R.drawable.icon_weiti, R.drawable.icon_shipin,
                R.drawable.icon_wenzhang};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = row(list, i).findViewById(R.id.tv_icon);
            assertEquals("row " + i, icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        View article = row(list, 4);
        assertEquals("经验：我是如何把退货率降到5%的", text(article, R.id.te_title));

        // article 110 at 3.00, not bought yet
        article.findViewById(R.id.rl_goxq).performClick();
        View popup = waitForPayPopup();
        assertEquals("3.00", text(popup, R.id.fukuan_money));
        popup.findViewById(R.id.pop_ok).performClick();
        assertEquals(Api.BASEURL + "/page/article/110", started(search, WebViewActivity.class).getStringExtra("url"));
        // check_buy confirms the purchase on the server side, and 8.00 minus 3.00 gives the
        // balance of 5.00.
        JSONObject check = api("home/check_buy", "goods_id", "110", "type", "article").getJSONObject("rsm");
        assertEquals("1", check.getString("is_pay"));
        assertEquals("5.00", check.getString("balance"));
        row(list, 4).findViewById(R.id.rl_goxq).performClick();
        assertEquals(Api.BASEURL + "/page/article/110", started(search, WebViewActivity.class).getStringExtra("url"));
        assertNull(payPopup());

        // after a pull up to the end, a new word starts at page 1 and replaces the rows
        ShadowToast.reset();
        // Five results fit on one page, so this pull reaches the end; toasts were cleared just
        // before so the wait cannot match an earlier nomoredata toast.
        pull(list, false);
        waitForToast(search.getString(R.string.nomoredata));
        type(search, R.id.et_shousuo, "保证金");
        click(search, R.id.iv_shousuo);
        // The first row's title is polled instead of the count, and the exact count of 1
        // afterwards shows the old rows were replaced, not kept.
        waitFor("the new word's rows", () -> text(row(list, 0), R.id.te_title).equals("淘宝店铺保证金可以退吗？"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void questionDetailShowsQuestionAnswersAndIconStates() {
        login(PHONE, PASSWORD);
        // user 1 liked and keeps question 1, not question 3
        WdDescriptionActivity liked = detail("1");
        assertEquals("上周有几笔订单被系统判定为虚假交易，销量被清零了。", text(liked, R.id.wddes_tv_neirong));
        assertEquals("先在卖家中心查看违规详情，如属误判，可在申诉入口提交物流凭证和聊天记录，一般3到5个工作日出结果。"
                + "以后避免同一收货地址短时间内多次下单，也不要使用来路不明的补单服务。", text(liked, R.id.wddes_tv_daan));
        assertEquals("12人已点赞", text(liked, R.id.wddes_tv_dianzan));
        assertIcon(R.drawable.yidianzan, liked, R.id.wddes_iv_dianzan);
        assertIcon(R.drawable.yishouchang, liked, R.id.wddes_iv_shouc);

        WdDescriptionActivity other = detail("3");
        assertEquals("6人已点赞", text(other, R.id.wddes_tv_dianzan));
        assertIcon(R.drawable.weidianzan, other, R.id.wddes_iv_dianzan);
        assertIcon(R.drawable.weishouchang, other, R.id.wddes_iv_shouc);
    }

    @Test
    public void emptyOrUnmatchedSearchWordsSayIt() {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.item_task);
        main.getGroundFragment().getView().findViewById(R.id.ll_shousuo).performClick();
        ShousuoActivity search = follow(main, ShousuoActivity.class);
        // A blank word is refused at once: the toast is read right after the click, with no wait.
        type(search, R.id.et_shousuo, "  ");
        click(search, R.id.iv_shousuo);
        assertEquals(search.getString(R.string.younietong), toast());

        type(search, R.id.et_shousuo, "不存在的词");
        click(search, R.id.iv_shousuo);
        waitForToast(search.getString(R.string.nomoredata));
        // With no match, the list's first row is the footer holding more_tianj rather than a
        // result.
        assertNotNull(row(search.findViewById(R.id.view), 0).findViewById(R.id.more_tianj));
    }

    /**
     * Opens the detail screen by explicit class name with question_id as a string extra, and waits
     * until the asker's name is filled as the sign the question has loaded.
     */
    private static WdDescriptionActivity detail(String questionId) {
        Intent intent = new Intent().putExtra("question_id", questionId);
        intent.setClassName("com.prilato.wendaxiaomi", WdDescriptionActivity.class.getName());
        WdDescriptionActivity activity = open(WdDescriptionActivity.class, intent);
        waitFor("question " + questionId, () -> text(activity, R.id.wddes_tv_name).length() > 0);
        return activity;
    }

    /**
     * Compares the drawable resource an ImageView was given, which is how liked and kept states
     * are told apart.
     */
    private static void assertIcon(int drawable, Activity activity, int id) {
        assertEquals(drawable, shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
    }
}
