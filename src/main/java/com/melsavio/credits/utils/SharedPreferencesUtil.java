/*
 * Reads and writes boolean flags in the AppConfig.SHARED_PATH file, which PreferencesUtils also
 * uses for strings. Each call opens the file by name.
 */
package com.melsavio.credits.utils;

import android.content.Context;

import com.melsavio.credits.AppConfig;

/** Boolean flags in the app's preferences file. */
public class SharedPreferencesUtil {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(AppConfig.SHARED_PATH, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit() writes synchronously, so a read made right after this call sees the new value.
        context.getSharedPreferences(AppConfig.SHARED_PATH, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
