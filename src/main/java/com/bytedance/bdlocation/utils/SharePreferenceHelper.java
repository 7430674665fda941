package com.bytedance.bdlocation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The location SDK's stored values, in one preferences file. */
public final class SharePreferenceHelper {
    private static volatile SharePreferenceHelper instance;
    private final SharedPreferences prefs;

    private SharePreferenceHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("bd_location_sdk", Context.MODE_PRIVATE);
    }

    public static SharePreferenceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SharePreferenceHelper.class) {
                if (instance == null) {
                    instance = new SharePreferenceHelper(context);
                }
            }
        }
        return instance;
    }

    public int optInt(String key, int fallback) {
        return prefs.getInt(key, fallback);
    }

    public long optLong(String key, long fallback) {
        return prefs.getLong(key, fallback);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
