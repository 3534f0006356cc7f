/*
 * Turns the "dark_theme" boolean preference, false when unset, into one of two theme keys.
 */
package com.zalnenor.morse.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class ThemeUtils {

    // The theme engine's key for the theme the "dark_theme" preference picks.
    public static String getThemeKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)
                ? "dark_theme" : "light_theme";
    }
}
