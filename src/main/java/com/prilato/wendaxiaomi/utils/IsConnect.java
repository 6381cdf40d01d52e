/*
 * Reports whether the device has an active network that is available; a null context and a missing
 * active network both give false.
 */
package com.prilato.wendaxiaomi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IsConnect {
    public static boolean isNetConnected(Context context) {
        if (null != context) {
            ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cManager.getActiveNetworkInfo();
            if (null != netInfo) {
                return netInfo.isAvailable();
            }
        }
        return false;
    }
}
