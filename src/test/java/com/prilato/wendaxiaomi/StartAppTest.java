package com.prilato.wendaxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prilato.wendaxiaomi.weiget.activity.LoginActivity;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start (README): the backend stand-in runs, SplashActivity starts on a fresh install
 * and leads to the login screen; with -Dstart.phone and -Dstart.password it logs in there and
 * goes on to the main screen. It prints the screen reached and writes a screenshot of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTest {

    @Test
    public void startsAtTheLoginScreenAndLogsIn() throws IOException {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        Activity screen = follow(splash, LoginActivity.class);
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            type(screen, R.id.login_ed_acount, phone);
            type(screen, R.id.login_ed_scrit, System.getProperty("start.password", ""));
            click(screen, R.id.login_tv_login);
            screen = follow(screen, MainActivity.class);
        }
        System.out.println("Reached screen: " + screen.getClass().getSimpleName());
        File png = new File(System.getProperty("start.screenshot", "target/screen.png"));
        screenshot(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
