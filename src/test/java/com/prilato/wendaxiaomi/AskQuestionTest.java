package com.prilato.wendaxiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyQuestionActivity;
import com.prilato.wendaxiaomi.weiget.fragment.CollectFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The ask tab. A question with a topic and pictures is published and waits for review in
 * 我的问题; a short title is refused; an expert question goes through the pay popup, which tops
 * up when the balance is too small and pays the price when it is enough.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskQuestionTest extends AppTest {

    private MainActivity main;
    private View tab;

    @Test
    public void asksAQuestionWithTopicAndPictures() throws Exception {
        openAskTab();
        RecyclerView experts = tab.findViewById(R.id.collction_rview_zj);
        waitFor("experts", () -> experts.getAdapter().getItemCount() == 3);

        // the topic list folds open with its arrow turning; 天猫 is picked and it folds shut
        View topicArrow = tab.findViewById(R.id.collction_iv_icon);
        float shut = topicArrow.getRotation();
        tap(R.id.collction_rl_pingt);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.collction_lv_pt).getVisibility());
        assertEquals(shut + 90, topicArrow.getRotation(), 0.1);
        choiceRow(R.id.collction_lv_pt, 1).performClick();
        assertEquals("天猫", text(tab, R.id.tv_collection_namept));
        tap(R.id.collction_rl_pingt);
        assertEquals(View.GONE, tab.findViewById(R.id.collction_lv_pt).getVisibility());
        assertEquals(shut, topicArrow.getRotation(), 0.1);

        // the expert list shows the experts with their prices; one is picked, then "no expert"
        tap(R.id.collction_rl_zj);
        View second = choiceRow(R.id.collction_rview_zj, 1);
        assertEquals("李老师（天猫运营）", text(second, R.id.item_tv_name));
        assertEquals("(10.00元)", text(second, R.id.item_tv_money));
        second.performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.collction_iv_pt).getVisibility());
        tap(R.id.collction_rl_pt);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.collction_iv_pt).getVisibility());

        type(main, R.id.collction_et_ques, "天猫店铺怎么提升销量");
        type(main, R.id.collction_et_question, "新开的店，每天只有几个访客。");

        // two pictures from the album, then the first is deleted in the preview
        RecyclerView grid = pickTwoPictures();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.picker_tv_add).getVisibility());
        for (int i = 0; i < 2; i++) { // each tile draws its picture
            ImageView tile = row(grid, i).findViewById(R.id.picker_iv_img);
            waitFor("picture " + i, () -> tile.getDrawable() instanceof GlideBitmapDrawable);
            assertEquals(0xff3690f8, ((GlideBitmapDrawable) tile.getDrawable()).getBitmap().getPixel(0, 0));
        }
        deleteFirstPicture(grid);
        assertEquals(2, grid.getAdapter().getItemCount());

        // 发布 uploads the picture, posts the question, clears the form and opens 我的问题
        tap(R.id.collction_tv_fb);
        waitForToast("提交成功");
        assertEquals("", text(tab, R.id.collction_et_ques));
        assertEquals("", text(tab, R.id.collction_et_question));
        assertEquals(1, grid.getAdapter().getItemCount());
        MyQuestionActivity mine = follow(main, MyQuestionActivity.class);
        RecyclerView list = mine.findViewById(R.id.qes_rview);
        waitFor("my questions", () -> list.getAdapter().getItemCount() == 5); // 4 seeded and the new one
        View first = row(list, 0);
        assertEquals("天猫店铺怎么提升销量", text(first, R.id.que_item_title));
        assertEquals("审核中", text(first, R.id.iv_myquestion_title));

        // the backend holds it: pending, no expert, free, with the one uploaded picture
        JSONObject question = api("home/get_my_question", "per_page", "10", "page", "1")
                .getJSONObject("rsm").getJSONArray("question_info").getJSONObject(0);
        assertEquals("天猫店铺怎么提升销量", question.getString("question_content"));
        assertEquals("0", question.getString("is_check"));
        assertEquals(0, question.getInt("expert_id"));
        String cookie = "stq__user_login=" + PrefUtils.getprefUtils().getString("token", null);
        String page = new String(fetch(question.getString("details_url"), cookie), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("新开的店"));
        String img = page.replaceAll("(?s).*<img src=\"(/uploads/[^\"]+)\".*", "$1");
        assertTrue(page, img.startsWith("/uploads/") && page.split("<img ").length == 2);
        byte[] jpeg = fetch(Api.BASEURL + img, cookie);
        assertTrue(jpeg[0] == (byte) 0xff && jpeg[1] == (byte) 0xd8); // the JPEG the app made of the picture
    }

    @Test
    public void refusesAShortTitle() {
        openAskTab();
        tap(R.id.collction_tv_fb);
        assertEquals("请输入问题标题", toast());
        type(main, R.id.collction_et_ques, "  怎么办  ");
        tap(R.id.collction_tv_fb);
        assertEquals("问题标题至少5个字", toast());
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void anExpertQuestionIsPaidFromTheBalanceOrToppedUpFirst() throws Exception {
        openAskTab(); // balance 8.00
        RecyclerView experts = tab.findViewById(R.id.collction_rview_zj);
        waitFor("experts", () -> experts.getAdapter().getItemCount() == 3);
        tap(R.id.collction_rl_zj);
        type(main, R.id.collction_et_ques, "直通车怎么设置出价");

        // 10.00 is more than the balance: the popup offers 立即充值, which opens the wallet
        choiceRow(R.id.collction_rview_zj, 1).performClick();
        tap(R.id.collction_tv_fb);
        View popup = waitForPayPopup();
        assertEquals("10.00", text(popup, R.id.fukuan_money));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.yuebuzu).getVisibility());
        TextView ok = popup.findViewById(R.id.pop_ok);
        assertEquals("立即充值", ok.getText().toString());
        ok.performClick();
        idle();
        follow(main, MyMoneyBagActivity.class);
        assertEquals("8.00", balance());

        // 5.00 is within the balance: 立即付款 publishes and the price comes off the balance
        choiceRow(R.id.collction_rview_zj, 0).performClick();
        tap(R.id.collction_tv_fb);
        popup = waitForPayPopup();
        assertEquals(View.GONE, popup.findViewById(R.id.yuebuzu).getVisibility());
        ok = popup.findViewById(R.id.pop_ok);
        assertEquals("立即付款", ok.getText().toString());
        ok.performClick();
        waitForToast("提交成功");
        follow(main, MyQuestionActivity.class);
        assertEquals("3.00", balance());
        JSONObject question = api("home/get_my_question", "per_page", "10", "page", "1")
                .getJSONObject("rsm").getJSONArray("question_info").getJSONObject(0);
        assertEquals("直通车怎么设置出价", question.getString("question_content"));
        assertEquals(1, question.getInt("expert_id"));
        assertEquals("5.00", question.getString("price"));
    }

    @Test
    public void aPictureThatCannotBeSavedIsReportedAndTheNextTryPublishes() throws Exception {
        openAskTab();
        type(main, R.id.collction_et_ques, "天猫店铺怎么提升销量");
        RecyclerView grid = pickTwoPictures();

        // a folder stands where the first picture is saved for upload: that one fails, the other uploads
        File blocked = new File(Environment.getExternalStorageDirectory(), "pic0.jpg");
        assertTrue(blocked.mkdirs());
        tap(R.id.collction_tv_fb);
        waitFor("the failure", () -> String.valueOf(toast()).contains("pic0.jpg"));
        long uploaded = System.currentTimeMillis() + 1000;
        waitFor("the other upload", () -> System.currentTimeMillis() > uploaded);

        // the next try, with one picture, publishes
        assertTrue(blocked.delete());
        deleteFirstPicture(grid);
        tap(R.id.collction_tv_fb);
        waitForToast("提交成功");
    }

    // ---- helpers ----

    /** Writes two pictures to the device's album, picks both and returns the ask tab's picture grid. */
    private RecyclerView pickTwoPictures() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        writePng(new File(pictures, "shop1.png"), 60, 40);
        writePng(new File(pictures, "shop2.png"), 60, 40);
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        pickFromAlbum(grid, 2);
        return grid;
    }

    /** Taps the first picture, deletes it in the preview and goes back. */
    private void deleteFirstPicture(RecyclerView grid) {
        row(grid, 0).findViewById(R.id.picker_iv_img).performClick();
        Intent previewIntent = shadowOf(main).getNextStartedActivity();
        ImagePreviewDelActivity preview = open(ImagePreviewDelActivity.class, previewIntent);
        clickText(preview.getWindow().getDecorView(), "删除");
        preview.onBackPressed();
        shadowOf(main).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
    }

    private void openAskTab() {
        main = login(PHONE, PASSWORD);
        click(main, R.id.item_find);
        CollectFragment fragment = (CollectFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(fragment.isVisible());
        tab = fragment.getView();
    }

    /** Taps a view of the tab and lets arrows turn and lists lay out. */
    private void tap(int id) {
        click(main, id);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The clickable row (rl_zj_choice) of a topic or expert list at this position. */
    private View choiceRow(int listId, int position) {
        idle();
        return row(tab.findViewById(listId), position).findViewById(R.id.rl_zj_choice);
    }

    /** The add tile → SelectDialog → 从相册选择 → the picker's grid: ticks count pictures, 完成. */
    private void pickFromAlbum(RecyclerView grid, int count) {
        View add = row(grid, grid.getAdapter().getItemCount() - 1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.picker_tv_add).getVisibility());
        add.findViewById(R.id.picker_iv_img).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView names = dialog.findViewById(R.id.select_dialog_list);
        assertEquals("从相册选择", names.getAdapter().getItem(1));
        names.performItemClick(names.getChildAt(1), 1, 1);
        idle();
        Intent pickIntent = started(main, ImageGridActivity.class);
        ImageGridActivity picker = open(ImageGridActivity.class, pickIntent);
        GridView tiles = views(picker.getWindow().getDecorView(), GridView.class).get(0);
        for (int i = 1; i <= count; i++) { // tile 0 is the camera
            tiles.performItemClick(null, i, i);
        }
        clickText(picker.getWindow().getDecorView(), "完成");
        shadowOf(main).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
