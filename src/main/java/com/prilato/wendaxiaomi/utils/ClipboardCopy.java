/*
 * Copies text to the system clipboard, choosing the clipboard API by platform version, and can
 * also show a toast that names the app to paste into.
 */
package com.prilato.wendaxiaomi.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ClipboardCopy {


    public static boolean copyUrl(Activity context, String key_words, String appName) {

        // Only API levels above 11 use ClipData; level 11 itself falls through to the older
        // android.text clipboard branch.
        if (Build.VERSION.SDK_INT > 11) {
            // 高版本
            ClipboardManager c = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipUri = ClipData.newPlainText("KEY",
                    key_words);
            c.setPrimaryClip(clipUri);
        } else {
            android.text.ClipboardManager c = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            c.setText(key_words);

        }
        // The hint toast appears only when appName is non-empty, and it puts that name into the
        // message; the method returns true either way.
        if (!StringUtils.isEmpty(appName)) {
            ToastUtil.showToast("已复制到剪贴板，长按手机" + appName + "搜索框选择粘贴");
        }
        return true;
    }

}
