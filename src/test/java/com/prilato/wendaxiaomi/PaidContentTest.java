/*
 * Drives a logged-in app session through the Home list and the experience list, and checks where a
 * tap on a priced item leads: straight to a WebViewActivity page, or first to the pay popup. The
 * first test pays for one question and then fetches that question's page with the WebView's cookie
 * to see the answer unlocked. It then taps again to see that the purchase is remembered, and
 * repeats a tap on a VIP login. The second test lets one article payment go through. The 3.00 it
 * costs leaves too little for a dearer article, so the popup's button leads to the wallet, whose
 * money log must show the purchase.
 */
package com.prilato.wendaxiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.weiget.activity.ExperienceActivity;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Paid content from the Home lists. Free items and VIPs open at once; otherwise
 * check_buy decides between the page and the pay popup, and buy takes the price from the balance
 * (user 1: balance 8.00; bought question 6 before).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidContentTest extends AppTest {

    @Test
    public void paidAnswerOpensWhenFreeBoughtOrVipAndOtherwiseAfterPaying() throws IOException {
        MainActivity main = login(PHONE, PASSWORD);
        RecyclerView list = homeList(main);
        // rows 1-8: questions 11 (12.00), 10 (free), 9, 8 (1.00), 7, 6 (5.00, bought), 5, 4
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 11);
        // Row 2 is question 10, which is free, so the very next started activity already carries
        // its page URL and no popup comes between.
        tap(list, 2);
        assertEquals(questionPage(10), shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // Row 6 is question 6, which user 1 bought before. It opens at once, and payPopup() being
        // null confirms that no popup was shown on the way.
        tap(list, 6);
        assertEquals(questionPage(6), started(main, WebViewActivity.class).getStringExtra("url"));
        assertNull(payPopup());

        // Row 4 is question 8 at 1.00, neither free nor bought, so a popup appears. The 8.00
        // balance covers it, which is why yuebuzu (the low-balance notice) must stay GONE.
        tap(list, 4);
        View popup = waitForPayPopup();
        assertEquals("1.00", text(popup, R.id.fukuan_money));
        assertEquals("如何设置店铺优惠券更合理？", text(popup, R.id.pop_cast_name));
        assertEquals("价值：1.00元", text(popup, R.id.pop_price));
        assertEquals(PHONE, text(popup, R.id.pop_name));
        assertEquals(View.GONE, popup.findViewById(R.id.yuebuzu).getVisibility());
        assertWholePopup(popup);
        // Paying leaves 7.00 (8.00 - 1.00) and must go on to question 8's page in a
        // WebViewActivity.
        popup.findViewById(R.id.pop_ok).performClick();
        assertEquals(questionPage(8), follow(main, WebViewActivity.class).getIntent().getStringExtra("url"));
        // the page, with the app's login cookie, now shows the answer; a second open goes straight there
        String cookie = CookieManager.getInstance().getCookie(questionPage(8));
        String html = new String(fetch(questionPage(8), cookie), StandardCharsets.UTF_8);
        assertTrue(html.contains("如何设置店铺优惠券更合理？"));
        assertFalse(html.contains("付费内容"));
        // The purchase is now on record, so the same row opens the page directly with no popup.
        tap(list, 4);
        assertEquals(questionPage(8), started(main, WebViewActivity.class).getStringExtra("url"));
        assertNull(payPopup());
        // question 4 (3.00) has a two-line title
        tap(list, 8);
        popup = waitForPayPopup();
        assertEquals(2, ((TextView) popup.findViewById(R.id.pop_cast_name)).getLineCount());
        assertWholePopup(popup);

        // A VIP can read everything, so row 1, question 11 at 12.00, opens its page without a
        // popup.
        MainActivity vip = login(VIP_PHONE, PASSWORD);
        RecyclerView vipList = homeList(vip);
        waitFor("page 1", () -> vipList.getAdapter().getItemCount() == 11);
        tap(vipList, 1);
        assertEquals(questionPage(11), shadowOf(vip).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void tooSmallABalanceOffersATopUpInsteadOfPaying() {
        MainActivity main = login(PHONE, PASSWORD);
        RecyclerView home = homeList(main);
        waitFor("page 1", () -> home.getAdapter().getItemCount() == 11);
        ExperienceActivity experience = openHomeTile(main, R.id.home_ll_jyjl, ExperienceActivity.class);
        RecyclerView list = experience.findViewById(R.id.home_prience_rcyview);
        // articles 112 (9.90), 111 (free), 110 (3.00), 109 (free)
        waitFor("articles", () -> list.getAdapter().getItemCount() == 4);

        // Row 2 is article 110 at 3.00. The 8.00 balance is enough, so the notice is hidden and
        // the button reads 立即付款 (pay now).
        row(list, 2).findViewById(R.id.ll_goxq).performClick();
        View popup = waitForPayPopup();
        assertEquals("经验：我是如何把退货率降到5%的", text(popup, R.id.pop_cast_name));
        assertEquals("价值：3.00元", text(popup, R.id.pop_price));
        assertEquals(View.GONE, popup.findViewById(R.id.yuebuzu).getVisibility());
        assertEquals("立即付款", text(popup, R.id.pop_ok));
        // After this payment 5.00 is left, and the article's page opens from the experience
        // screen.
        popup.findViewById(R.id.pop_ok).performClick();
        assertEquals(Api.BASEURL + "/page/article/110", started(experience, WebViewActivity.class).getStringExtra("url"));

        // 5.00 left for 9.90: short, and the button opens the wallet, which shows the purchase
        row(list, 0).findViewById(R.id.ll_goxq).performClick();
        popup = waitForPayPopup();
        assertEquals("价值：9.90元", text(popup, R.id.pop_price));
        // 9.90 exceeds 5.00, so the notice shows and the button switches to 立即充值 (top up).
        assertEquals(View.VISIBLE, popup.findViewById(R.id.yuebuzu).getVisibility());
        assertEquals("立即充值", text(popup, R.id.pop_ok));
        assertWholePopup(popup);
        popup.findViewById(R.id.pop_ok).performClick();
        // The button opens the wallet instead of paying, and payPopup() being null shows that the
        // popup is gone.
        MyMoneyBagActivity wallet = follow(experience, MyMoneyBagActivity.class);
        assertNull(payPopup());
        RecyclerView log = wallet.findViewById(R.id.mm_rcyview);
        waitFor("the money log", () -> log.getAdapter().getItemCount() > 1);
        // The wallet prints amounts with one decimal ("5.0", "-3.0"), unlike the popup's two. Row
        // 0 is the newest entry, the 3.00 article purchase.
        assertEquals("5.0", text(wallet, R.id.mm_tv_money));
        assertEquals("购买文章：经验：我是如何把退货率降到5%的", text(row(log, 0), R.id.item_tv_description));
        assertEquals("-3.0", text(row(log, 0), R.id.item_tv_money));
    }

    /**
     * Positions follow the row list given in each test's comments. home_rl_des is the part of a
     * row whose click opens the item.
     */
    private static void tap(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.home_rl_des).performClick();
    }

    /**
     * The absolute URL a question row puts into the WebViewActivity intent's "url" extra, built on
     * Api.BASEURL.
     */
    private static String questionPage(int questionId) {
        return Api.BASEURL + "/page/question/" + questionId;
    }

    /** The pay popup's window is as tall as its filled layout needs, so its button shows whole. */
    private static void assertWholePopup(View popup) {
        // pop_ok's parent is the layout that holds the popup's texts. Measuring it at its current
        // width with an unspecified height yields the height its content needs, and a clipped
        // window would leave getHeight() below that.
        View layout = (View) popup.findViewById(R.id.pop_ok).getParent();
        layout.measure(View.MeasureSpec.makeMeasureSpec(layout.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(layout.getMeasuredHeight(), layout.getHeight());
    }
}
