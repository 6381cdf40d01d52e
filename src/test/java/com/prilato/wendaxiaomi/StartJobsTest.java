/*
 * Starts SplashActivity and LoginActivity against the test server and checks what each start leads
 * to. The server's app-version record decides whether an update dialog appears and whether it can
 * be put off. A stored, remembered login skips the login screen only while the server still
 * accepts its token. Login itself is checked for the fields it stores and remembers and for each
 * input it refuses. The server is also reset or changed between steps, so the order of steps
 * inside each test matters.
 */
package com.prilato.wendaxiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.LoginActivity;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The version check at the start, auto-login and login. */
public class StartJobsTest extends AppTest {

    /**
     * Polls until the newest dialog is an AlertDialog, then returns it. Callers use it before
     * touching the dialog's buttons.
     */
    private static AlertDialog updateDialog() {
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // Version 2.0 is newer than the app's own, which the next test shows to be 1.0 because
        // "1.0" brings no dialog. True makes the update forced.
        server.setAppVersion("2.0", true);
        SplashActivity splash = open(SplashActivity.class, new Intent());
        AlertDialog dialog = updateDialog();
        // A forced update hides the negative button, so the only way on is to download.
        assertFalse("a forced update offers no later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so that the work posted by the click, here the storage permission
        // request, actually happens.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Robolectric only records the permission request. The test grants the permission and then
        // calls onRequestPermissionsResult with the recorded code 50 itself, as the system would.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(50, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        // At this point the latest dialog is the download's progress dialog.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The installer intent starts only after the download ends, so this wait also covers the
        // whole transfer.
        waitFor("the installer", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The file served at down_url is 64 KiB, so a full max and progress equal to it prove the
        // whole file was read before the dialog closed.
        assertEquals(64 * 1024, progress.getMax());
        assertEquals(progress.getMax(), progress.getProgress());
        assertFalse(progress.isShowing());
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over through the app's FileProvider authority. Its name,
        // update-2.0.apk, comes from the version in the record.
        assertEquals("com.prilato.wendaxiaomi.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("update-2.0.apk"));
    }

    @Test
    public void laterGoesOnToTheLoginCheckAndTheSameVersionAsksNothing() {
        // False means the update is not forced, so the dialog offers the negative (later) button,
        // and pressing it continues to the login check.
        server.setAppVersion("2.0", false);
        SplashActivity splash = open(SplashActivity.class, new Intent());
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        follow(splash, LoginActivity.class);

        server.setAppVersion("1.0", false);
        // Clears recorded dialogs so that the null check sees only what the second start shows.
        ShadowDialog.reset();
        follow(open(SplashActivity.class, new Intent()), LoginActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRememberedLoginStartsAtTheMainScreenUntilTheServerRefusesIt() {
        // Logging in stores a token, which the next start uses to reach MainActivity with no login
        // screen.
        login(PHONE, PASSWORD);
        follow(open(SplashActivity.class, new Intent()), MainActivity.class);

        // The server forgets its sessions: the stored token no longer logs in.
        server.reset();
        follow(open(SplashActivity.class, new Intent()), LoginActivity.class);

        // Without 记住密码 the start goes to the login screen without asking.
        login(PHONE, PASSWORD);
        // The token is valid again after this login, yet with isremmerscrit false the start still
        // goes to the login screen.
        PrefUtils.getprefUtils().putBoolean("isremmerscrit", false);
        follow(open(SplashActivity.class, new Intent()), LoginActivity.class);
    }

    @Test
    public void loginStoresTheAccountAndRemembersThePassword() {
        login(PHONE, PASSWORD);
        assertEquals("1", PrefUtils.getprefUtils().getString("uid", null));
        assertEquals("开店小白", PrefUtils.getprefUtils().getString("nickname", null));

        // A fresh login screen fills in the stored phone and password because 记住密码 (remember
        // password) was left ticked.
        LoginActivity again = open(LoginActivity.class, new Intent());
        assertEquals(PHONE, text(again, R.id.login_ed_acount));
        assertEquals(PASSWORD, text(again, R.id.login_ed_scrit));

        // unticking 记住密码 forgets the stored password
        again.findViewById(R.id.login_cb).performClick();
        assertEquals("", PrefUtils.getprefUtils().getString("scrit", null));
    }

    @Test
    public void loginRefusesWhatItChecks() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // With nothing typed, the first check to fail is the empty phone.
        click(login, R.id.login_tv_login);
        assertEquals(login.getString(R.string.emity_phone), toast());

        // Seven digits fail the phone format check before the password is looked at.
        type(login, R.id.login_ed_acount, "1234567");
        click(login, R.id.login_tv_login);
        assertEquals(login.getString(R.string.errorphone), toast());

        type(login, R.id.login_ed_acount, PHONE);
        type(login, R.id.login_ed_scrit, "");
        click(login, R.id.login_tv_login);
        assertEquals(login.getString(R.string.emity_mima), toast());

        // The phone and password pass the local checks, so the server answers. Its 密码错误 (wrong
        // password) toast comes back asynchronously, hence waitForToast, and the screen must
        // neither start anything nor finish.
        type(login, R.id.login_ed_scrit, "wrong1");
        click(login, R.id.login_tv_login);
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
