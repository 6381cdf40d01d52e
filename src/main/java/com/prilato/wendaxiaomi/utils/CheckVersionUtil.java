package com.prilato.wendaxiaomi.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded update to the system installer.
 */
public class CheckVersionUtil {

    private static final String AUTHORITY = "com.prilato.wendaxiaomi.fileprovider";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void installApk(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file:// uri can't leave the app; the FileProvider of the manifest
            // serves it and the installer gets read permission on it.
            Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
            intent.setDataAndType(uri, APK_TYPE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), APK_TYPE);
        }
        activity.startActivity(intent);
    }
}
