/*
 * Reads and writes strings in the private guoxue_config preferences file; apply saves in the
 * background, and getString returns "" for a missing key.
 */
package com.melnofen.guoxue.reader.utils;

import android.content.Context;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "guoxue_config";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
