/*
 * Launch screen that first asks Api.BANBENKONGZHI for the latest Android version and then decides
 * which screen comes next. If the server's version is higher than the installed versionName, it
 * shows an update dialog. When is_need_update is "1" the only choice is to update; otherwise the
 * user may postpone. Updating requests storage permissions on API 23 and above (request code 50),
 * then downloads the APK behind a progress dialog and installs it. When no update is offered, when
 * the user postpones, or when the check request fails, initIsLogin either tries an automatic login
 * with the stored uid and token through Api.ZDLOGIN, opening MainActivity on success, or opens
 * LoginActivity.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.utils.CheckVersionUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途：开屏页面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Read from preferences in initIsLogin and sent by initData, which always runs after them.
     */
    private String uid;
    private String token;
    /**
     * Filled from the version reply and read later by DownloadInstall, whether it is called
     * straight from a dialog or after the permission result.
     */
    private String downUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initNewVewsion();
    }

    private void initNewVewsion() {
        PostRequest<String> post = OkGo.<String>post(Api.BANBENKONGZHI)
                .tag(this)
                .params("system", "android");
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    String s = response.body();
                    try {
                        JSONObject object = new JSONObject(s);
                        String errno = object.optString("errno");
                        String err = object.optString("err");
                        // rsm is read only when errno equals C.One. Any other errno skips the
                        // update check and goes straight to login handling.
                        if (C.One.equals(errno)) {
                            JSONObject rsm = object.optJSONObject("rsm");
                            downUrl = rsm.optString("down_url");
                            String is_need_update = rsm.optString("is_need_update");
                            String version = rsm.optString("version");
                            String versionName = AppUtils.getVersionName(SplashActivity.this);
                            // Both version strings are parsed as Double and compared numerically.
                            // For example, server "2.1" against installed "2.0" gives 2.0 < 2.1,
                            // so a dialog is shown. Equal or lower server versions continue to
                            // initIsLogin.
                            Double appversion1 = Double.valueOf(version);
                            Double version1 = Double.valueOf(versionName);
                            if (version1 < appversion1) {
                                // "1" means the update is required. This dialog has no button to
                                // postpone and ignores touches outside it.
                                if (is_need_update.equals("1")) {
                                    AlertDialog shouquan = new AlertDialog.Builder(SplashActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle("检查到新版本").setMessage
                                            ("升级到最新版本").setPositiveButton
                                            ("立即更新", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // On API 23 and above, the download waits for
                                                    // onRequestPermissionsResult. Below that it starts
                                                    // at once.
                                                    if (Build.VERSION.SDK_INT >= 23) {
                                                        String[] mPermissionList = new String[]{Manifest.permission
                                                                .READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                                        requestPermissions(mPermissionList, 50);
                                                    } else {//Android6.0以下版本，不需要动态权限验证
                                                        DownloadInstall(downUrl);
                                                    }

                                                }
                                            }).create();
                                    shouquan.setCanceledOnTouchOutside(false);
                                    shouquan.show();
                                } else {
                                    // Optional update: the same update button as above plus a
                                    // button to postpone.
                                    AlertDialog shouquan = new AlertDialog.Builder(SplashActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle("检查到新版本").setMessage
                                            ("升级到最新版本").setPositiveButton
                                            ("立即更新", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (Build.VERSION.SDK_INT >= 23) {
                                                        String[] mPermissionList = new String[]{Manifest.permission
                                                                .READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                                        requestPermissions(mPermissionList, 50);
                                                    } else {//Android6.0以下版本，不需要动态权限验证
                                                        DownloadInstall(downUrl);
                                                    }

                                                }
                                            }).setNegativeButton
                                            ("以后再说", new DialogInterface.OnClickListener() {
                                                // Postponing continues to the login check, the same
                                                // path taken when no update is offered.
                                                public void onClick(DialogInterface dialog, int which) {
                                                    initIsLogin();
                                                }
                                            }).create();
                                    shouquan.setCanceledOnTouchOutside(false);
                                    shouquan.show();
                                }
                            } else {
                                initIsLogin();
                            }
                        } else {
                            initIsLogin();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                initIsLogin();
            }
        });
    }

    private void initIsLogin() {
        uid = PrefUtils.getprefUtils().getString("uid", null);
        token = PrefUtils.getprefUtils().getString("token", null);
        // Defaults to true, so a device where this flag was never stored attempts automatic login.
        // When it is false, the login screen opens directly.
        boolean isremmerscrit = PrefUtils.getprefUtils().getBoolean("isremmerscrit", true);
        if (isremmerscrit) {
            initData();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

    }

    private void initData() {
        // Sends the uid and token stored just before in initIsLogin.
        PostRequest<String> post = OkGo.<String>post(Api.ZDLOGIN)
                .tag(this)
                .params("uid", uid)
                .params("token", token);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    String body = response.body();
                    try {
                        JSONObject object = new JSONObject(body);
                        String err = object.optString("err");
                        String errno = object.optString("errno");
                        // Any errno other than C.One, including the empty string from a reply
                        // without that key, leads to LoginActivity. Both branches finish the
                        // splash screen.
                        if (C.One.equals(errno)) {
                            //自动登陆成功
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed or unsuccessful auto-login request also falls back to the login screen.
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

        });

    }

    //下载安装
    private void DownloadInstall(String apkUrl) {

        // Determinate horizontal style so downloadProgress can fill the bar, with touches outside
        // the dialog ignored while downloading.
        final ProgressDialog mProgressDialog = new ProgressDialog(SplashActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        mProgressDialog.setMessage("新版本下载中");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        GetRequest<File> file = OkGo.<File>get(apkUrl)
                .tag(this);
        file.execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                mProgressDialog.dismiss();
                File body = response.body();
                // The downloaded file from the response body is handed to
                // CheckVersionUtil.installApk together with this activity.
                CheckVersionUtil.installApk(SplashActivity.this, body);
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Sizes are longs cast to int, so max and progress are byte counts. For example,
                // 5,242,880 of 10,485,760 bytes shows the bar half full.
                mProgressDialog.setMax((int) progress.totalSize);
                mProgressDialog.setProgress((int) progress.currentSize);

            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                mProgressDialog.dismiss();
                // On failure the dialog closes and a toast is shown; no navigation follows.
                ToastUtil.showToast("下载版本失败");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 50, used by both update dialogs, is handled, and only the first result
        // (read storage) is checked. If it is denied, no download starts here.
        if (requestCode == 50 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DownloadInstall(downUrl);
            }
        }
    }
}
