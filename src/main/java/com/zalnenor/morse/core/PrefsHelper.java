/*
 * Reads flags from the "MorsePref" shared preferences file; init must run before any read, because
 * getPrefs uses the stored context.
 */
package com.zalnenor.morse.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static Context appContext;

    public static void init(Context application) {
        // Falls back to the given context when it reports no application context.
        if (application.getApplicationContext() == null) {
            appContext = application;
        } else {
            appContext = application.getApplicationContext();
        }
    }

    public static boolean isAutoRotate() {
        // Auto-rotate is on when the key has never been written.
        return getBoolean("key_autorotate", true);
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    private static SharedPreferences getPrefs() {
        return appContext.getSharedPreferences("MorsePref", Context.MODE_MULTI_PROCESS);
    }
}
