/*
 * Drives account flows end to end through Robolectric against the backend server that AppTest
 * resets before each test. Each test opens real screens, types into fields, taps views and follows
 * the activities each screen starts. It then checks toasts, which screens finish, and what the
 * server recorded. The picture code and the SMS code are read back from the server to fill the
 * forms, so a screen's captcha must have loaded before those codes are read. Because every test
 * starts from the reset data, the tests may rely on PHONE existing and NEW_PHONE not, in any run
 * order.
 */
package com.prilato.wendaxiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.AboutUsActivity;
import com.prilato.wendaxiaomi.weiget.activity.DsCollectActivity;
import com.prilato.wendaxiaomi.weiget.activity.LoginActivity;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyplesActivity;
import com.prilato.wendaxiaomi.weiget.activity.OpinionActivity;
import com.prilato.wendaxiaomi.weiget.activity.RegisterActivity;
import com.prilato.wendaxiaomi.weiget.activity.RegisterNestActivity;
import com.prilato.wendaxiaomi.weiget.activity.ResetActivity;
import com.prilato.wendaxiaomi.weiget.activity.ResetSufActivity;
import com.prilato.wendaxiaomi.weiget.activity.SettingActivity;
import com.prilato.wendaxiaomi.weiget.activity.XieYiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** Register, reset password, settings and the expert application, from the app's start. */
public class AccountJobsTest extends AppTest {

    /**
     * Not in the reset data, so registering it succeeds, whereas PHONE is refused as already
     * registered.
     */
    private static final String NEW_PHONE = "13500135000";

    @Test
    public void registersANewAccountThatLogsIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        RegisterNestActivity nest = registerNest(register, NEW_PHONE);
        // The check_token is read only after the picture shows, because the screen holds its token
        // only by then.
        waitForCaptcha(nest, R.id.code_iv_tuxing);
        ImageView captcha = nest.findViewById(R.id.code_iv_tuxing);
        // The old drawable is kept so the new picture can be told apart by identity, and the token
        // must change too, so a code for the old picture would no longer match.
        Drawable first = captcha.getDrawable();
        String firstToken = server.lastCheckToken();
        click(nest, R.id.code_iv_tuxing); // a tap loads a new picture code
        waitFor("new captcha picture", () -> picture(captcha) != null && captcha.getDrawable() != first);
        assertNotEquals(firstToken, server.lastCheckToken());
        getSmsCode(nest, R.id.register_et_imgcode_next, R.id.register_tv_getcode);
        // The server keeps the code it sent, so the test can type it.
        type(nest, R.id.register_et_code_next, server.lastSmsCode(NEW_PHONE));
        // Runs the first ClickableSpan of the agreement text directly, because performClick on the
        // TextView does not reach spans; the screen it starts is then opened, while nest stays
        // open for further typing.
        TextView agreement = nest.findViewById(R.id.tv_register_http_next);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        follow(nest, XieYiActivity.class);
        type(nest, R.id.register_et_plecode_next, "xm8000"); // user 1's invite code, in lower case
        click(nest, R.id.register_cb_next);
        click(nest, R.id.register_tv_register_next);
        waitForToast("注册成功");
        // A successful registration finishes both register screens, not only the second.
        assertTrue(nest.isFinishing() && register.isFinishing());
        login(NEW_PHONE, "654321"); // the new account reaches the main screen
        // PHONE is user 1, the owner of the invite code typed above, so its Me tab shows whether
        // this registration was counted.
        MyplesActivity invite = openFromMeTab(login(PHONE, PASSWORD), R.id.me_ll_myple, MyplesActivity.class);
        waitFor("user 1's invites", () -> "3".equals(text(invite, R.id.myple_tv_number)));
    }

    @Test
    public void resetsThePassword() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_tv_forget);
        ResetActivity reset = follow(login, ResetActivity.class);
        waitForCaptcha(reset, R.id.reset_iv_imgcode);
        type(reset, R.id.reset_et_phone, PHONE);
        // Besides sending the code, this runs the 60-second countdown to its end.
        getSmsCode(reset, R.id.reset_et_imgcode, R.id.reset_tv_getcode);
        type(reset, R.id.reset_et_code, server.lastSmsCode(PHONE));
        type(reset, R.id.reset_et_newpwd, "abc789");
        click(reset, R.id.reset_tv_ok);
        ResetSufActivity done = follow(reset, ResetSufActivity.class);
        // Read without waiting, because follow already waited until the reply started the next
        // screen.
        assertEquals("修改成功", toast());
        click(done, R.id.resetsuf_tv_login);
        assertTrue(done.isFinishing() && reset.isFinishing());

        // The old password is refused, which shows the change was stored by the server and not
        // only on the device.
        tryLogin(PHONE, PASSWORD);
        waitForToast("密码错误");
        login(PHONE, "abc789");
    }

    @Test
    public void settingsSendAdviceShowAboutAndLogOut() {
        MainActivity main = login(PHONE, PASSWORD);
        SettingActivity setting = openFromMeTab(main, R.id.me_rl_set, SettingActivity.class);
        click(setting, R.id.rl_set_advice);
        OpinionActivity opinion = follow(setting, OpinionActivity.class);
        // The toast is read right after the tap, with no wait for a reply, so the empty-field
        // check is done on the device.
        click(opinion, R.id.op_tv_tj);
        assertEquals(opinion.getString(R.string.yjontkong), toast());
        type(opinion, R.id.op_et_yj, "希望增加夜间模式");
        click(opinion, R.id.op_tv_tj);
        waitForToast("提交成功，感谢您的建议");
        Map<String, String> advice = server.suggestions().get(0);
        // "1" is the user id of PHONE, sent with the request.
        assertEquals("1", advice.get("uid"));
        assertEquals("希望增加夜间模式", advice.get("content"));

        // The settings screen is still open, because follow does not finish the screen it leaves.
        click(setting, R.id.rl_set_aboutus);
        AboutUsActivity about = follow(setting, AboutUsActivity.class);
        assertTrue(text(about, R.id.aboutus_tv_version).startsWith("版本号："));

        click(setting, R.id.rl_set_logout);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.loginout), text(ask.getWindow().getDecorView(), android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = follow(setting, LoginActivity.class);
        assertTrue(setting.isFinishing() && main.isFinishing());
        // Logging out overwrites the token with an empty string rather than removing it, so the
        // null default is not returned.
        assertEquals("", PrefUtils.getprefUtils().getString("token", null));
        assertEquals("", text(login, R.id.login_ed_acount));
    }

    @Test
    public void expertApplicationChecksEachFieldAndIsRecorded() {
        MainActivity main = login(PHONE, PASSWORD);
        DsCollectActivity ds = openFromMeTab(main, R.id.me_rl_dszj, DsCollectActivity.class);
        // Each pair is a field and the message shown while it is empty, listed in the order the
        // screen checks them. Round i submits with fields 0 to i-1 filled and expects the message
        // for field i: round 0 submits an empty form and gets namenokong.
        int[][] fields = {{R.id.ds_et_name, R.string.namenokong}, {R.id.ds_et_work, R.string.workonkong},
                {R.id.ds_et_hy, R.string.hybokong}, {R.id.ds_et_sj, R.string.emity_phone},
                {R.id.ds_et_wx, R.string.emity_wechat}, {R.id.ds_et_qq, R.string.qqnotkong},
                {R.id.ds_et_yx, R.string.yxnotkong}, {R.id.ds_et_yj, R.string.jynotkong}};
        String[] values = {"王大师", "5年", "电商", "13800138000", "wang_ds", "10001", "ds@example.com", "多答疑难问题"};
        for (int i = 0; i < fields.length; i++) {
            click(ds, R.id.ds_tv_tj);
            assertEquals(ds.getString(fields[i][1]), toast());
            type(ds, fields[i][0], values[i]);
        }
        // No refused submission reached the server.
        assertTrue(server.applications().isEmpty());
        click(ds, R.id.ds_tv_tj);
        waitForToast("提交成功，请等待审核");
        Map<String, String> form = server.applications().get(0);
        assertEquals("1", form.get("uid"));
        assertEquals("王大师", form.get("true_name"));
        assertEquals("ds@example.com", form.get("email"));
        assertEquals("多答疑难问题", form.get("suggestion"));
    }

    @Test
    public void registerRefusesAnEmptyFieldWrongCodesAndAKnownPhone() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        // An empty phone is refused on this screen, and no next screen starts.
        click(register, R.id.register_tv_register);
        assertEquals(register.getString(R.string.emity_phone), toast());
        assertNull(shadowOf(register).peekNextStartedActivity());

        RegisterNestActivity nest = registerNest(register, PHONE);
        waitForCaptcha(nest, R.id.code_iv_tuxing);
        TextView getCode = nest.findViewById(R.id.register_tv_getcode);
        type(nest, R.id.register_et_imgcode_next, "abcd");
        click(nest, R.id.register_tv_getcode);
        waitForToast("图片验证码错误");
        // A wrong picture code leaves the button enabled, so no countdown has started.
        assertTrue(getCode.isEnabled());
        type(nest, R.id.register_et_imgcode_next, server.captchaCode(server.lastCheckToken()));
        click(nest, R.id.register_tv_getcode);
        waitForToast("该手机号已注册");
        // The known phone is refused before any SMS code is sent.
        assertNull(server.lastSmsCode(PHONE));
        click(nest, R.id.register_tv_login_shangyi); // one step back
        assertTrue(nest.isFinishing());
        assertFalse(register.isFinishing());

        // A fresh second screen for the new number, because the earlier one has finished.
        nest = registerNest(register, NEW_PHONE);
        waitForCaptcha(nest, R.id.code_iv_tuxing);
        getSmsCode(nest, R.id.register_et_imgcode_next, R.id.register_tv_getcode);
        // The appended digit makes the SMS code wrong.
        type(nest, R.id.register_et_code_next, server.lastSmsCode(NEW_PHONE) + "9");
        click(nest, R.id.register_cb_next);
        click(nest, R.id.register_tv_register_next);
        waitForToast("短信验证码错误");
        assertFalse(nest.isFinishing());
        click(nest, R.id.register_tv_login_next); // back to login
        assertTrue(nest.isFinishing() && register.isFinishing());
        // The refused registration created no account.
        tryLogin(NEW_PHONE, "654321");
        waitForToast("用户不存在");
    }

    /** Fills the first register screen and goes on to the second. */
    private static RegisterNestActivity registerNest(RegisterActivity register, String phone) {
        type(register, R.id.register_ed_acount, phone);
        // The WeChat value is derived from the phone, so each number gets its own; the password
        // typed here is the one later logins use.
        type(register, R.id.register_ed_wechat, "wx" + phone);
        type(register, R.id.register_ed_scrit, "654321");
        click(register, R.id.register_tv_register);
        return follow(register, RegisterNestActivity.class);
    }

    /** Waits until the captcha picture shows; the screen has its check_token by then. */
    private static void waitForCaptcha(Activity screen, int imageId) {
        ImageView image = screen.findViewById(imageId);
        waitFor("captcha picture", () -> picture(image) != null);
    }

    /** Types the latest picture code, asks for the SMS code and checks the button's countdown. */
    private void getSmsCode(Activity screen, int picCodeId, int buttonId) {
        // The code is looked up by the latest token, so this must come after waitForCaptcha or
        // after a refresh has loaded.
        type(screen, picCodeId, server.captchaCode(server.lastCheckToken()));
        click(screen, buttonId);
        waitForToast("验证码已发送");
        TextView button = screen.findViewById(buttonId);
        assertEquals("60秒后重新获取", button.getText().toString());
        assertFalse(button.isEnabled());
        // Advancing the main looper's clock by 60 seconds lets the countdown finish, so the button
        // shows its starting label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(screen.getString(R.string.register_getcode), button.getText().toString());
    }
}
