package com.prilato.wendaxiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.LoginActivity;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the app's tests: the backend stand-in runs on the port of api.baseurl and starts from
 * its seed data before each test; helpers wait for replies, follow the screens the app starts
 * and log in through the login screen.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    public static final String VIP_PHONE = "13900139000";

    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(URI.create(System.getProperty("api.baseurl")).getPort());
        server.reset();
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another screen and checks which, without opening it. */
    public static Intent started(Activity from, Class<?> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the activity to start another screen, checks which, and opens it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return open(expected, started(from, expected));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text shows. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** Types the phone and password into a new login screen, taps 登录 and returns that screen. */
    public static LoginActivity tryLogin(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_ed_acount, phone);
        type(login, R.id.login_ed_scrit, password);
        click(login, R.id.login_tv_login);
        return login;
    }

    /** Logs in through the login screen, as a user does, and returns the main screen. */
    public static MainActivity login(String phone, String password) {
        return follow(tryLogin(phone, password), MainActivity.class);
    }

    /** Opens the Me tab, taps one of its rows and follows the screen it starts. */
    public static <T extends Activity> T openFromMeTab(MainActivity main, int rowId, Class<T> expected) {
        click(main, R.id.item_me);
        click(main, rowId);
        return follow(main, expected);
    }

    /** The Home tab's view. */
    public static View homeView(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("0").getView();
    }

    /** The Home feed; its row 0 is the header with the banner and the tiles. */
    public static RecyclerView homeList(MainActivity main) {
        return homeView(main).findViewById(R.id.recyclerview);
    }

    /** Taps a tile of the Home header and opens the screen it starts. */
    public static <T extends Activity> T openHomeTile(MainActivity main, int tileId, Class<T> expected) {
        row(homeList(main), 0).findViewById(tileId).performClick();
        return follow(main, expected);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The views of this type under root (root included), depth first. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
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

    /** Taps the TextView (or Button) under root that shows this label. */
    public static void clickText(View root, String label) {
        for (TextView view : views(root, TextView.class)) {
            if (label.equals(view.getText().toString())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** The row at this position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** After 2 s (a pull waits for the last to finish), pulls the list's PullToRefreshLayout down (refresh) or up (load more). */
    public static void pull(RecyclerView list, boolean down) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row(list, down ? 0 : list.getAdapter().getItemCount() - 1);
        drag((View) list.getParent(), down ? 100 : 400, down ? 400 : 100);
    }

    /** Drags a finger over the view from fromY to toY in ten moves, then lets the main looper run. */
    public static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pay popup (popup_up, with pop_ok) showing now, or null. */
    public static View payPopup() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.pop_ok) != null) {
                return root;
            }
        }
        return null;
    }

    /** Waits for the pay popup that a tap on a paid item shows (once check_buy answers). */
    public static View waitForPayPopup() {
        waitFor("the pay popup", () -> payPopup() != null);
        return payPopup();
    }

    /** The bitmap the ImageView shows, or null, after 250 ms: Picasso hands pictures over in timed batches. */
    public static Bitmap picture(ImageView view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Writes a plain one-colour PNG picture of this size to the file. */
    public static void writePng(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3690f8);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The backend's JSON reply to /?/api/path, asked directly as the logged-in user with these name, value pairs. */
    public static JSONObject api(String path, String... fields) throws Exception {
        PrefUtils prefs = PrefUtils.getprefUtils();
        FormBody.Builder form = new FormBody.Builder()
                .add("uid", prefs.getString("uid", "")).add("token", prefs.getString("token", ""));
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(Api.BASEURL + "/?/api/" + path).post(form.build()).build();
        try (okhttp3.Response reply = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(reply.body().string());
        }
    }

    /** The logged-in user's balance as the backend now holds it. */
    public static String balance() throws Exception {
        return api("account/get_userinfo").getJSONObject("rsm").getString("money");
    }

    /** The bytes of a page or file of the backend, fetched with this cookie (null: none). */
    public static byte[] fetch(String url, String cookie) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        try (okhttp3.Response reply = new OkHttpClient().newCall(request.build()).execute()) {
            return reply.body().bytes();
        }
    }
}
