/*
 * Reads and writes strings and booleans in one private SharedPreferences file named "config",
 * fetched from the given context on each call.
 */
package com.selretra.eduorgnazition.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息等的本地存储
 */
public class SharedUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 保存的值, 没有时为null
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background and returns at once, while the new value is
        // visible to the next get right away.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * @return 保存的值, 没有时为false
     */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
