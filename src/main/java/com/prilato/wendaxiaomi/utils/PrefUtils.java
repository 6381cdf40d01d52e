package com.prilato.wendaxiaomi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilato.wendaxiaomi.app.MyAplacation;

/**
 * The app's stored settings and login data. The preferences are looked up through
 * MyAplacation.getContext() on every call, so nothing outlives the Application it came from.
 */
public class PrefUtils {

    private static final String NAME = "config";
    private static PrefUtils prefUtils;

    public static PrefUtils getprefUtils() {
        if (prefUtils == null) {
            prefUtils = new PrefUtils();
        }
        return prefUtils;
    }

    private SharedPreferences getSp() {
        return MyAplacation.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
