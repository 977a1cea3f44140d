/*
 * Wraps one private SharedPreferences file with static put, get and remove helpers. Every call
 * looks the file up again through the given context. Each getter without a default passes its
 * default to the overload that takes one.
 */
package com.syritra.meditation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's SharedPreferences file. getString without a default gives null for
 * a missing key, getInt gives -1 and getBoolean gives false.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "meditation_preferences";

    private static SharedPreferences get(Context context) {
        // The framework caches SharedPreferences per name within a process, so repeating this
        // lookup on every call returns the same object.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread and returns whether the write reached
        // storage.
        return get(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return get(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A stored -1 reads the same as a missing key through this overload.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return get(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return get(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static boolean remove(Context context, String key) {
        // Goes through commit like the puts, so the result reports whether the write succeeded.
        return get(context).edit().remove(key).commit();
    }
}
