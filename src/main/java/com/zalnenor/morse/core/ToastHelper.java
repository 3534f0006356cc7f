/*
 * Shows short toasts through the application context stored by init, which must run before
 * showToast.
 */
package com.zalnenor.morse.core;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
