package com.pelvivo.findu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivo.findu.constants.Constanst;

/**
 * 本地键值存储。
 * 基于 SharedPreferences（文件名 {@link Constanst#U_SHARED_PREFS}）实现，须先在 Application 中调用
 * {@link #initMMKV(Context)}。未写入的键按各 get 方法的默认值返回：String 为 ""，boolean 为 false，long 为 0。
 */
public class MMKVUtil {

    private static volatile MMKVUtil instance;

    private SharedPreferences preferences;

    private MMKVUtil() {
    }

    public static MMKVUtil getInstance() {
        if (instance == null) {
            synchronized (MMKVUtil.class) {
                if (instance == null) {
                    instance = new MMKVUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化存储，每个进程在 Application.onCreate 中调用一次
     */
    public void initMMKV(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(Constanst.U_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 未写入时返回 ""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 未写入时返回 false
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * 未写入时返回 0
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }
}
