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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilato.wendaxiaomi.config.Api;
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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The Me tab (issue 10): the profile it shows, editing the profile, the balance and points
 * screens with their logs, and the top-up dialog whose payment the billing stand-in refuses.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest extends AppTest {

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
            assertEquals("", text(main, R.id.me_recharge_value));
        }
        waitFor("get_userinfo", () -> "8.00".equals(text(main, R.id.me_recharge_value)));
        assertEquals("普通会员", text(main, R.id.me_tv_level));
        assertEquals("开店小白", text(main, R.id.me_tv_nickname));
        assertEquals(PHONE, text(main, R.id.me_tv_name));
        assertEquals("120", text(main, R.id.me_score_value));
        ImageView avatar = main.findViewById(R.id.me_circleview);
        waitFor("avatar", () -> picture(avatar) != null);

        server.topUp(1, "10.00");
        swipeDown(main.findViewById(R.id.fragment_me_swipeRefreshLayout));
        waitFor("reload", () -> "18.00".equals(text(main, R.id.me_recharge_value)));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.fragment_me_swipeRefreshLayout)).isRefreshing());

        Object[][] rows = {{R.id.me_tv_bianji, PersonActivity.class}, {R.id.me_rl_money, MyMoneyBagActivity.class},
                {R.id.me_ll_joinhy, MyScoreActivity.class}, {R.id.me_ll_myquestion, MyQuestionActivity.class},
                {R.id.me_ll_mycollection, MyCollectActivity.class}, {R.id.me_ll_myple, MyplesActivity.class},
                {R.id.me_rl_dszj, DsCollectActivity.class}, {R.id.me_rl_xtxx, XtMessageActivity.class},
                {R.id.me_rl_set, SettingActivity.class}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void editProfileUploadsTheAvatarAndSavesTheFields() throws IOException {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.item_me);
        waitFor("Me tab", () -> "8.00".equals(text(main, R.id.me_recharge_value)));
        click(main, R.id.me_tv_bianji);
        PersonActivity person = follow(main, PersonActivity.class);
        waitFor("profile", () -> "kaidian@example.com".equals(text(person, R.id.item_per_et_email)));
        assertEquals("开店小白", text(person, R.id.item_per_et_name));
        assertEquals("男", text(person, R.id.person_tv_sex));
        assertEquals("重庆市重庆市巴南区", text(person, R.id.person_tv_address));
        View email = person.findViewById(R.id.item_per_et_email);
        assertFalse(email.isFocusable());
        click(person, R.id.item_per_tv_4);
        assertTrue(email.isFocusable());
        type(person, R.id.item_per_et_email, "xiaobai@example.com");

        // avatar: album; the gallery (MediaStore) holds a picture in Pictures
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri picture = person.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File png;
        try (Cursor row = person.getContentResolver().query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            png = new File(row.getString(0));
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(person, R.id.person_rl_icon);
        chooseRow(2, 1); // 拍照, 从相册选择
        Intent pick = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView meAvatar = main.findViewById(R.id.me_circleview);
        waitFor("Me tab avatar", () -> picture(meAvatar) != null && picture(meAvatar).getWidth() == 96);
        assertTrue(PrefUtils.getprefUtils().getString("avatarFile", "").contains("/uploads/avatar_1_"));

        click(person, R.id.person_rl_sex);
        chooseRow(2, 1); // 男, 女
        assertEquals("女", text(person, R.id.person_tv_sex));
        click(person, R.id.person_rl_address);
        List<ListView> lists = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        lists.get(0).performItemClick(null, 2, 2); // 四川省 (成都市)
        lists.get(2).performItemClick(null, 1, 1); // 青羊区
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("四川省成都市青羊区", text(person, R.id.person_tv_address));
        click(person, R.id.tv_baocun);
        waitForToast("修改成功");
        assertFalse(email.isFocusable());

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
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.item_me);
        click(main, R.id.me_rl_money);
        MyMoneyBagActivity bag = follow(main, MyMoneyBagActivity.class);
        RecyclerView list = bag.findViewById(R.id.mm_rcyview);
        waitFor("money log", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("14.0", text(bag, R.id.mm_tv_money));
        pull(bag, false);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(bag, false);
        waitForToast("没有更多数据了");
        assertEquals(11, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(bag, true);
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 10);

        click(bag, R.id.mm_tv_cz);
        assertEquals("充值功能即将开放, 敬请期待", toast());
    }

    @Test
    public void pointsPageTheScoreLogAndItsTopUpButtonOpensTopUp() {
        for (int i = 0; i < 4; i++) {
            server.addPoints(1, 3, "每日签到");
        }
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.item_me);
        click(main, R.id.me_ll_joinhy);
        MyScoreActivity score = follow(main, MyScoreActivity.class);
        RecyclerView list = score.findViewById(R.id.mm_rcyview);
        waitFor("score log", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("132", text(score, R.id.mm_tv_money));
        pull(score, false);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);

        click(score, R.id.mm_tv_cz);
        follow(score, TopUpActivity.class);
    }

    @Test
    public void topUpShowsTheAmountAndTheUnpaidPaymentLeavesTheBalance() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.item_me);
        click(main, R.id.me_ll_joinhy);
        MyScoreActivity score = follow(main, MyScoreActivity.class);
        click(score, R.id.mm_tv_cz);
        TopUpActivity topUp = follow(score, TopUpActivity.class);

        int[] rows = {R.id.topup_ll_one, R.id.topup_ll_two, R.id.topup_ll_three};
        String[] amounts = {"¥10", "¥20", "¥30"};
        for (int i = 0; i < rows.length; i++) {
            click(topUp, rows[i]);
            assertEquals(amounts[i], text(payDialog(topUp), R.id.pay_detail_tv_money));
            payDialog(topUp).cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(topUp, R.id.topup_tv_ok);
        Dialog pay = payDialog(topUp);
        assertEquals("¥30", text(pay, R.id.pay_detail_tv_money));
        pay.findViewById(R.id.pay_detail_tv_pay).performClick();
        assertEquals("支付未成功，余额未变", text(pay, R.id.pay_detail_tv_result));
        assertEquals("8.00", userInfo().optString("money"));
    }

    @Test
    public void savingWithNoChangeOrACancelledCityPickerKeepsTheProfile() {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.item_me);
        click(main, R.id.me_tv_bianji);
        PersonActivity person = follow(main, PersonActivity.class);
        waitFor("profile", () -> "kaidian@example.com".equals(text(person, R.id.item_per_et_email)));
        click(person, R.id.person_rl_address);
        clickText(ShadowDialog.getLatestDialog(), "取消");
        assertEquals("已取消选择地区", toast());
        assertEquals("重庆市重庆市巴南区", text(person, R.id.person_tv_address));
        click(person, R.id.tv_baocun);
        waitForToast("修改成功");

        click(main, R.id.me_tv_bianji);
        PersonActivity again = follow(main, PersonActivity.class);
        waitFor("profile", () -> "kaidian@example.com".equals(text(again, R.id.item_per_et_email)));
        assertEquals("开店小白", text(again, R.id.item_per_et_name));
        assertEquals("男", text(again, R.id.person_tv_sex));
        assertEquals("重庆市重庆市巴南区", text(again, R.id.person_tv_address));
        assertEquals("10001", text(again, R.id.item_per_et_qq));
        assertEquals("kaidian_wx", text(again, R.id.item_per_et_chat));
    }

    /** The picture an ImageView shows; Picasso hands its pictures over in timed batches, so time runs on. */
    private static Bitmap picture(ImageView view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps row position of the SelectDialog just shown, which lists count names. */
    private static void chooseRow(int count, int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        assertEquals(count, list.getCount());
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog payDialog(TopUpActivity topUp) {
        DialogFragment fragment = (DialogFragment) topUp.getSupportFragmentManager().findFragmentByTag("payDetailFragment");
        assertNotNull("no pay dialog", fragment);
        return fragment.getDialog();
    }

    private static void clickText(Dialog dialog, String label) {
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (label.equals(view.getText().toString())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Swipes the SwipeRefreshLayout down and lets its spinner's animation run. */
    private static void swipeDown(View view) {
        drag(view, 100, 700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pulls the screen's PullToRefreshLayout down (reload) or up (next page) at the list's end. */
    private static void pull(Activity activity, boolean down) {
        RecyclerView list = activity.findViewById(R.id.mm_rcyview);
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.findViewById(R.id.pullToRefreshLayout), down ? 100 : 400, down ? 400 : 100);
    }

    private static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** get_userinfo for the logged-in user, as the backend now holds it. */
    private static JSONObject userInfo() throws Exception {
        FormBody form = new FormBody.Builder()
                .add("uid", PrefUtils.getprefUtils().getString("uid", ""))
                .add("token", PrefUtils.getprefUtils().getString("token", "")).build();
        Request request = new Request.Builder().url(Api.PERSON).post(form).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("rsm");
        }
    }
}
