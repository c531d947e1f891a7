package com.melsavio.credits.utils;

import android.content.Context;

import com.melsavio.credits.AppConfig;

/** String values in the app's preferences file (cleared with the login on logout). */
public class PreferencesUtils {

    /** Returns "" when the key was never stored. */
    public static String getString(Context context, String key) {
        // A stored "" and a missing key look the same.
        return context.getSharedPreferences(AppConfig.SHARED_PATH, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously and blocks the calling thread until the file is saved.
        context.getSharedPreferences(AppConfig.SHARED_PATH, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
