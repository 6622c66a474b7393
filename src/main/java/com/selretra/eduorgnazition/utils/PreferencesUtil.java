/*
 * Static wrapper around one private preferences file. init must run before any other method,
 * because every other call dereferences sPreferences. Writes use apply, which updates memory at
 * once and writes to disk asynchronously.
 */
package com.selretra.eduorgnazition.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户偏好存储, 由 MyApplication 调用 init 初始化
 */
public class PreferencesUtil {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static void putLong(String key, long value) {
        sPreferences.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sPreferences.getLong(key, defValue);
    }

    /**
     * Removes every key in this file, including ones not written through this class.
     */
    public static void clear() {
        sPreferences.edit().clear().apply();
    }
}
