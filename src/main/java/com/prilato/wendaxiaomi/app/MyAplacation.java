/*
 * Sets up app-wide services when the application process starts. It keeps a static reference to
 * itself, starts push messaging and saves the registration id, configures the shared OkGo HTTP
 * client, and installs logging and a crash handler.
 */
package com.prilato.wendaxiaomi.app;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.prilato.wendaxiaomi.utils.CrashHandlerUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.mob.MobApplication;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyAplacation extends MobApplication {

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup steps, so getContext returns this application while they run;
        // before onCreate it returns null.
        context = this;
        initPush();
        initOkGo();
        Logger.addLogAdapter(new AndroidLogAdapter());
        CrashHandlerUtils.getInstance().init(getApplicationContext());
    }

    private void initPush() {
        JPushInterface.init(this);
        String registrationID = JPushInterface.getRegistrationID(this);
        PrefUtils.getprefUtils().putString("registerid", registrationID);

    }

    private void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        // Added as a common header, so every request sent through OkGo carries this User-Agent.
        headers.put("User-Agent", "WDXMANDROID");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);

        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).addCommonHeaders(headers);

    }

    private static Context context;
    public static final long DEFAULT_MILLISECONDS = 30000;
}
