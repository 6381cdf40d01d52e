package com.prilato.wendaxiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyQuestionActivity;
import com.prilato.wendaxiaomi.weiget.fragment.CollectFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Issue 9: the ask tab. A question with a topic and pictures is published and waits for review in
 * 我的问题; a short title is refused; an expert question goes through the pay popup, which tops
 * up when the balance is too small and pays the price when it is enough.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskQuestionTest extends AppTest {

    private MainActivity main;
    private View tab;

    @Test
    public void asksAQuestionWithTopicAndPictures() throws Exception {
        openAskTab(PHONE);
        RecyclerView experts = tab.findViewById(R.id.collction_rview_zj);
        waitFor("experts", () -> experts.getAdapter().getItemCount() == 3);

        // the topic list folds open with its arrow turning; 天猫 is picked and it folds shut
        View topicArrow = tab.findViewById(R.id.collction_iv_icon);
        float shut = topicArrow.getRotation();
        tap(R.id.collction_rl_pingt);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.collction_lv_pt).getVisibility());
        assertEquals(shut + 90, topicArrow.getRotation(), 0.1);
        row(R.id.collction_lv_pt, 1).performClick();
        assertEquals("天猫", text(R.id.tv_collection_namept));
        tap(R.id.collction_rl_pingt);
        assertEquals(View.GONE, tab.findViewById(R.id.collction_lv_pt).getVisibility());
        assertEquals(shut, topicArrow.getRotation(), 0.1);

        // the expert list shows the experts with their prices; one is picked, then "no expert"
        tap(R.id.collction_rl_zj);
        View second = row(R.id.collction_rview_zj, 1);
        assertEquals("李老师（天猫运营）", ((TextView) second.findViewById(R.id.item_tv_name)).getText().toString());
        assertEquals("(10.00元)", ((TextView) second.findViewById(R.id.item_tv_money)).getText().toString());
        second.performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.collction_iv_pt).getVisibility());
        tap(R.id.collction_rl_pt);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.collction_iv_pt).getVisibility());

        type(R.id.collction_et_ques, "天猫店铺怎么提升销量");
        type(R.id.collction_et_question, "新开的店，每天只有几个访客。");

        // two pictures from the album, then the first is deleted in the preview
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        png(new File(pictures, "shop1.png"));
        png(new File(pictures, "shop2.png"));
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        pickFromAlbum(grid, 2);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, tile(grid, 0).findViewById(R.id.picker_tv_add).getVisibility());
        tile(grid, 0).findViewById(R.id.picker_iv_img).performClick();
        Intent previewIntent = shadowOf(main).getNextStartedActivity();
        ImagePreviewDelActivity preview = open(ImagePreviewDelActivity.class, previewIntent);
        byText(preview.getWindow().getDecorView(), "删除").performClick();
        preview.onBackPressed();
        shadowOf(main).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
        assertEquals(2, grid.getAdapter().getItemCount());

        // 发布 uploads the picture, posts the question, clears the form and opens 我的问题
        tap(R.id.collction_tv_fb);
        waitForToast("提交成功");
        assertEquals("", text(R.id.collction_et_ques));
        assertEquals("", text(R.id.collction_et_question));
        assertEquals(1, grid.getAdapter().getItemCount());
        MyQuestionActivity mine = follow(main, MyQuestionActivity.class);
        RecyclerView list = mine.findViewById(R.id.qes_rview);
        waitFor("my questions", () -> list.getAdapter().getItemCount() == 5); // 4 seeded and the new one
        View first = tile(list, 0);
        assertEquals("天猫店铺怎么提升销量", ((TextView) first.findViewById(R.id.que_item_title)).getText().toString());
        assertEquals("审核中", ((TextView) first.findViewById(R.id.iv_myquestion_title)).getText().toString());

        // the backend holds it: pending, no expert, free, with the one uploaded picture
        JSONObject row = api("home/get_my_question", "per_page", "10", "page", "1")
                .getJSONObject("rsm").getJSONArray("question_info").getJSONObject(0);
        assertEquals("天猫店铺怎么提升销量", row.getString("question_content"));
        assertEquals("0", row.getString("is_check"));
        assertEquals(0, row.getInt("expert_id"));
        String page = get(row.getString("details_url"));
        assertTrue(page, page.contains("新开的店"));
        String img = page.replaceAll("(?s).*<img src=\"(/uploads/[^\"]+)\".*", "$1");
        assertTrue(page, img.startsWith("/uploads/") && page.split("<img ").length == 2);
        assertTrue(get(base() + img).startsWith("\u00ff\u00d8")); // the JPEG the app made of the picture
    }

    @Test
    public void refusesAShortTitle() {
        openAskTab(PHONE);
        tap(R.id.collction_tv_fb);
        assertEquals("请输入问题标题", toast());
        type(R.id.collction_et_ques, "  怎么办  ");
        tap(R.id.collction_tv_fb);
        assertEquals("问题标题至少5个字", toast());
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void anExpertQuestionIsPaidFromTheBalanceOrToppedUpFirst() throws Exception {
        openAskTab(PHONE); // balance 8.00
        RecyclerView experts = tab.findViewById(R.id.collction_rview_zj);
        waitFor("experts", () -> experts.getAdapter().getItemCount() == 3);
        tap(R.id.collction_rl_zj);
        type(R.id.collction_et_ques, "直通车怎么设置出价");

        // 10.00 is more than the balance: the popup offers 立即充值, which opens the wallet
        row(R.id.collction_rview_zj, 1).performClick();
        tap(R.id.collction_tv_fb);
        View popup = popup();
        assertEquals("10.00", ((TextView) popup.findViewById(R.id.fukuan_money)).getText().toString());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.yuebuzu).getVisibility());
        TextView ok = popup.findViewById(R.id.pop_ok);
        assertEquals("立即充值", ok.getText().toString());
        ok.performClick();
        idle();
        follow(main, MyMoneyBagActivity.class);
        assertEquals("8.00", balance());

        // 5.00 is within the balance: 立即付款 publishes and the price comes off the balance
        row(R.id.collction_rview_zj, 0).performClick();
        tap(R.id.collction_tv_fb);
        popup = popup();
        assertEquals(View.GONE, popup.findViewById(R.id.yuebuzu).getVisibility());
        ok = popup.findViewById(R.id.pop_ok);
        assertEquals("立即付款", ok.getText().toString());
        ok.performClick();
        waitForToast("提交成功");
        follow(main, MyQuestionActivity.class);
        assertEquals("3.00", balance());
        JSONObject row = api("home/get_my_question", "per_page", "10", "page", "1")
                .getJSONObject("rsm").getJSONArray("question_info").getJSONObject(0);
        assertEquals("直通车怎么设置出价", row.getString("question_content"));
        assertEquals(1, row.getInt("expert_id"));
        assertEquals("5.00", row.getString("price"));
    }

    // ---- helpers ----

    private void openAskTab(String phone) {
        main = login(phone, PASSWORD);
        click(main, R.id.item_find);
        CollectFragment fragment = (CollectFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(fragment.isVisible());
        tab = fragment.getView();
    }

    /** Taps a view of the tab and lets arrows turn and lists lay out. */
    private void tap(int id) {
        tab.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void type(int id, String text) {
        ((TextView) tab.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** The clickable row (rl_zj_choice) of a topic or expert list at this position. */
    private View row(int listId, int position) {
        RecyclerView list = tab.findViewById(listId);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_zj_choice);
    }

    private static View tile(RecyclerView grid, int position) {
        idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The add tile → SelectDialog → 从相册选择 → the picker's grid: ticks count pictures, 完成. */
    private void pickFromAlbum(RecyclerView grid, int count) {
        View add = tile(grid, grid.getAdapter().getItemCount() - 1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.picker_tv_add).getVisibility());
        add.findViewById(R.id.picker_iv_img).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView names = dialog.findViewById(R.id.select_dialog_list);
        assertEquals("从相册选择", names.getAdapter().getItem(1));
        names.performItemClick(names.getChildAt(1), 1, 1);
        idle();
        Intent pickIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pickIntent.getComponent().getClassName());
        ImageGridActivity picker = open(ImageGridActivity.class, pickIntent);
        GridView tiles = find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 1; i <= count; i++) { // tile 0 is the camera
            tiles.performItemClick(null, i, i);
        }
        byText(picker.getWindow().getDecorView(), "完成").performClick();
        shadowOf(main).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static void png(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3690f8);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- what the backend holds, asked as the logged-in user ----

    private static String base() {
        return System.getProperty("api.baseurl").replaceAll("/+$", "");
    }

    private static String balance() throws Exception {
        return api("account/get_userinfo").getJSONObject("rsm").getString("money");
    }

    private static JSONObject api(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder("uid=" + PrefUtils.getprefUtils().getString("uid", null)
                + "&token=" + PrefUtils.getprefUtils().getString("token", null));
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base() + "/?/api/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(read(c.getInputStream()), StandardCharsets.UTF_8));
    }

    /** A page or file, with the login cookie; bytes as ISO-8859-1 text. */
    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", "stq__user_login=" + PrefUtils.getprefUtils().getString("token", null));
        byte[] body = read(c.getInputStream());
        return url.contains("/page/") ? new String(body, StandardCharsets.UTF_8) : new String(body, StandardCharsets.ISO_8859_1);
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
