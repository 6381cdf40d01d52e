/*
 * Robolectric tests for the Me tab of MainActivity and the screens it opens. Each test logs in
 * through AppTest helpers, either opens the tab or goes straight to a screen, then uses waitFor
 * until values from the local server appear, and checks texts, started activities, dialogs or
 * toasts. Tests seed the server beforehand with topUp or addPoints, so expected numbers are the
 * login values plus those additions. The private helpers act on the dialog or fragment just shown,
 * so each must follow the click that opened it.
 */
package com.prilato.wendaxiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.DsCollectActivity;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyCollectActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyQuestionActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyScoreActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyplesActivity;
import com.prilato.wendaxiaomi.weiget.activity.PersonActivity;
import com.prilato.wendaxiaomi.weiget.activity.SettingActivity;
import com.prilato.wendaxiaomi.weiget.activity.TopUpActivity;
import com.prilato.wendaxiaomi.weiget.activity.XtMessageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * The Me tab: the profile it shows, editing the profile, the balance and points
 * screens with their logs, and the top-up dialog whose payment the billing stand-in refuses.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest extends AppTest {

    /**
     * ShadowView keeps the draw-traversal switch statically, and the first test turns it on, so it
     * is turned off after every test to keep later tests drawing as usual.
     */
    @After
    public void drawAsUsual() {
        ShadowView.setUseRealDrawTraversals(false);
    }

    @Test
    public void meTabShowsTheProfileReloadsOnSwipeAndOpensEachRow() {
        // the swipe's spinner reports the refresh when its animation has been drawn: draw for real
        ShadowView.setUseRealDrawTraversals(true);
        MainActivity main = login(PHONE, PASSWORD);
        // the server handles no request while the test holds its lock: the tab shows what login stored
        synchronized (server) {
            click(main, R.id.item_me);
            assertEquals("开店小白", text(main, R.id.me_tv_name));
            assertNotNull(((ImageView) main.findViewById(R.id.me_tv_huiyuam)).getDrawable());
            // The balance stays empty until the user-info request is answered, which the held lock
            // prevents.
            assertEquals("", text(main, R.id.me_recharge_value));
        }
        // Once the lock is released, get_userinfo fills in the balance of 8.00 and the level,
        // nickname, phone and points shown below.
        waitFor("get_userinfo", () -> "8.00".equals(text(main, R.id.me_recharge_value)));
        assertEquals("普通会员", text(main, R.id.me_tv_level));
        assertEquals("开店小白", text(main, R.id.me_tv_nickname));
        assertEquals(PHONE, text(main, R.id.me_tv_name));
        assertEquals("120", text(main, R.id.me_score_value));
        ImageView avatar = main.findViewById(R.id.me_circleview);
        waitFor("avatar", () -> picture(avatar) != null);

        // Adds 10.00 to user 1 on the server, so the reload must move the balance from 8.00 to
        // 18.00.
        server.topUp(1, "10.00");
        swipeDown(main.findViewById(R.id.fragment_me_swipeRefreshLayout));
        waitFor("reload", () -> "18.00".equals(text(main, R.id.me_recharge_value)));
        // The spinner must be stopped once the reload has finished.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.fragment_me_swipeRefreshLayout)).isRefreshing());

        // Each pair holds a row's view id and the activity class its click must start.
        Object[][] rows = {{R.id.me_tv_bianji, PersonActivity.class}, {R.id.me_rl_money, MyMoneyBagActivity.class},
                {R.id.me_ll_joinhy, MyScoreActivity.class}, {R.id.me_ll_myquestion, MyQuestionActivity.class},
                {R.id.me_ll_mycollection, MyCollectActivity.class}, {R.id.me_ll_myple, MyplesActivity.class},
                {R.id.me_rl_dszj, DsCollectActivity.class}, {R.id.me_rl_xtxx, XtMessageActivity.class},
                {R.id.me_rl_set, SettingActivity.class}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            started(main, (Class<?>) row[1]);
        }
    }

    @Test
    public void editProfileUploadsTheAvatarAndSavesTheFields() throws IOException {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.item_me);
        // Waiting for the balance makes sure user info has loaded before the profile screen is
        // opened.
        waitFor("Me tab", () -> "8.00".equals(text(main, R.id.me_recharge_value)));
        click(main, R.id.me_tv_bianji);
        PersonActivity person = follow(main, PersonActivity.class);
        // The e-mail is filled only after the profile request is answered, so the other fields are
        // checked after it.
        waitFor("profile", () -> "kaidian@example.com".equals(text(person, R.id.item_per_et_email)));
        assertEquals("开店小白", text(person, R.id.item_per_et_name));
        assertEquals("男", text(person, R.id.person_tv_sex));
        assertEquals("重庆市重庆市巴南区", text(person, R.id.person_tv_address));
        View email = person.findViewById(R.id.item_per_et_email);
        // The e-mail field can't be edited until item_per_tv_4 is tapped.
        assertFalse(email.isFocusable());
        click(person, R.id.item_per_tv_4);
        assertTrue(email.isFocusable());
        type(person, R.id.item_per_et_email, "xiaobai@example.com");

        // avatar: album; the gallery (MediaStore) holds a picture in Pictures
        ContentValues values = new ContentValues();
        // The MediaStore row gives a file path in its DATA column, where a 96 by 96 PNG is written
        // so the avatar can later be recognised by its width.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri picture = person.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = person.getContentResolver().query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            writePng(new File(row.getString(0)), 96, 96);
        }
        // Write permission is granted before the icon row is tapped, and the test then expects the
        // album choice to start an ACTION_PICK intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(person, R.id.person_rl_icon);
        chooseRow(2, 1); // 拍照, 从相册选择
        Intent pick = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the gallery uri as the pick result leads to the upload, after which the Me tab
        // in main shows the 96-pixel picture.
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView meAvatar = main.findViewById(R.id.me_circleview);
        waitFor("Me tab avatar", () -> picture(meAvatar) != null && picture(meAvatar).getWidth() == 96);
        // After the upload, the avatarFile preference holds the server path of user 1's uploaded
        // avatar.
        assertTrue(PrefUtils.getprefUtils().getString("avatarFile", "").contains("/uploads/avatar_1_"));

        click(person, R.id.person_rl_sex);
        chooseRow(2, 1); // 男, 女
        assertEquals("女", text(person, R.id.person_tv_sex));
        click(person, R.id.person_rl_address);
        // The address dialog shows one ListView per level, so index 0 is the province list and
        // index 2 is the district list.
        List<ListView> lists = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        lists.get(0).performItemClick(null, 2, 2); // 四川省 (成都市)
        lists.get(2).performItemClick(null, 1, 1); // 青羊区
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("四川省成都市青羊区", text(person, R.id.person_tv_address));
        // Saving reports 修改成功 and makes the e-mail field read-only again.
        click(person, R.id.tv_baocun);
        waitForToast("修改成功");
        assertFalse(email.isFocusable());

        // Opening the profile a second time reads it back from the server, which shows the edits
        // were stored and not only displayed.
        click(main, R.id.me_tv_bianji);
        PersonActivity again = follow(main, PersonActivity.class);
        waitFor("saved profile", () -> "xiaobai@example.com".equals(text(again, R.id.item_per_et_email)));
        assertEquals("女", text(again, R.id.person_tv_sex));
        assertEquals("四川省成都市青羊区", text(again, R.id.person_tv_address));
        assertEquals("开店小白", text(again, R.id.item_per_et_name));
    }

    @Test
    public void balancePagesTheMoneyLogAndItsTopUpButtonSaysSoon() {
        for (int i = 0; i < 6; i++) {
            server.topUp(1, "1.00");
        }
        MyMoneyBagActivity bag = openFromMeTab(login(PHONE, PASSWORD), R.id.me_rl_money, MyMoneyBagActivity.class);
        RecyclerView list = bag.findViewById(R.id.mm_rcyview);
        // The money log holds 11 entries after the six top-ups, and the first page shows 10 of
        // them.
        waitFor("money log", () -> list.getAdapter().getItemCount() == 10);
        // The balance is 8.00 plus six times 1.00, which this screen shows as 14.0.
        assertEquals("14.0", text(bag, R.id.mm_tv_money));
        // A pull with false loads the next page, and a pull with true reloads from the first page.
        pull(list, false);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
        pull(list, false);
        // A third pull finds no more entries, shows a toast and keeps the 11 rows.
        waitForToast("没有更多数据了");
        assertEquals(11, list.getAdapter().getItemCount());
        pull(list, true);
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 10);

        click(bag, R.id.mm_tv_cz);
        assertEquals("充值功能即将开放, 敬请期待", toast());
    }

    @Test
    public void pointsPageTheScoreLogAndItsTopUpButtonOpensTopUp() {
        for (int i = 0; i < 4; i++) {
            server.addPoints(1, 3, "每日签到");
        }
        MyScoreActivity score = openFromMeTab(login(PHONE, PASSWORD), R.id.me_ll_joinhy, MyScoreActivity.class);
        RecyclerView list = score.findViewById(R.id.mm_rcyview);
        waitFor("score log", () -> list.getAdapter().getItemCount() == 10);
        // Four sign-ins worth 3 each raise the points from 120 to 132.
        assertEquals("132", text(score, R.id.mm_tv_money));
        pull(list, false);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);

        click(score, R.id.mm_tv_cz);
        follow(score, TopUpActivity.class);
    }

    @Test
    public void topUpShowsTheAmountAndTheUnpaidPaymentLeavesTheBalance() throws Exception {
        MyScoreActivity score = openFromMeTab(login(PHONE, PASSWORD), R.id.me_ll_joinhy, MyScoreActivity.class);
        click(score, R.id.mm_tv_cz);
        TopUpActivity topUp = follow(score, TopUpActivity.class);

        // Each preset row opens the pay dialog with its own amount, ¥10, ¥20 and ¥30.
        int[] rows = {R.id.topup_ll_one, R.id.topup_ll_two, R.id.topup_ll_three};
        String[] amounts = {"¥10", "¥20", "¥30"};
        for (int i = 0; i < rows.length; i++) {
            click(topUp, rows[i]);
            assertEquals(amounts[i], text(payDialog(topUp).getWindow().getDecorView(), R.id.pay_detail_tv_money));
            // The dialog is cancelled and the main looper idled, so that the next click opens a
            // fresh dialog.
            payDialog(topUp).cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        type(topUp, R.id.topup_et_money, "50"); // an amount of one's own
        click(topUp, R.id.topup_tv_ok);
        View pay = payDialog(topUp).getWindow().getDecorView();
        assertEquals("¥50", text(pay, R.id.pay_detail_tv_money));
        // The pay button leaves the dialog open with a failure message, and the balance stays at
        // the login value of 8.00.
        pay.findViewById(R.id.pay_detail_tv_pay).performClick();
        assertEquals("支付未成功，余额未变", text(pay, R.id.pay_detail_tv_result));
        assertEquals("8.00", balance());
    }

    @Test
    public void savingWithNoChangeOrACancelledCityPickerKeepsTheProfile() {
        MainActivity main = login(PHONE, PASSWORD);
        PersonActivity person = openFromMeTab(main, R.id.me_tv_bianji, PersonActivity.class);
        waitFor("profile", () -> "kaidian@example.com".equals(text(person, R.id.item_per_et_email)));
        click(person, R.id.person_rl_address);
        // Cancelling the city picker shows a toast and keeps the old address.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals("已取消选择地区", toast());
        assertEquals("重庆市重庆市巴南区", text(person, R.id.person_tv_address));
        // Saving with nothing changed still reports success.
        click(person, R.id.tv_baocun);
        waitForToast("修改成功");

        click(main, R.id.me_tv_bianji);
        PersonActivity again = follow(main, PersonActivity.class);
        waitFor("profile", () -> "kaidian@example.com".equals(text(again, R.id.item_per_et_email)));
        assertEquals("开店小白", text(again, R.id.item_per_et_name));
        assertEquals("男", text(again, R.id.person_tv_sex));
        assertEquals("重庆市重庆市巴南区", text(again, R.id.person_tv_address));
        // The QQ and WeChat fields, which were never edited, come back unchanged from the server.
        assertEquals("10001", text(again, R.id.item_per_et_qq));
        assertEquals("kaidian_wx", text(again, R.id.item_per_et_chat));
    }

    /** Taps row position of the SelectDialog just shown, which lists count names. */
    private static void chooseRow(int count, int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        // The row count is checked first, so a dialog with the wrong list fails here rather than
        // through a wrong click.
        assertEquals(count, list.getCount());
        list.performItemClick(null, position, position);
        // Idling runs the selection's main-thread work before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks up the pay DialogFragment by its payDetailFragment tag, fails with "no pay dialog"
     * when it isn't shown, and returns its current Dialog.
     */
    private static Dialog payDialog(TopUpActivity topUp) {
        DialogFragment fragment = (DialogFragment) topUp.getSupportFragmentManager().findFragmentByTag("payDetailFragment");
        assertNotNull("no pay dialog", fragment);
        return fragment.getDialog();
    }

    /** Swipes the SwipeRefreshLayout down and lets its spinner's animation run. */
    private static void swipeDown(View view) {
        // Dragging from y 100 to y 700 pulls down by 600 pixels, and the one-second idle lets the
        // spinner animate and start the refresh.
        drag(view, 100, 700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
