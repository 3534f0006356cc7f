/* Stand-in for the video player library's screen helper. */
package com.shuyu.gsyvideoplayer.f;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class a {

    // Hides the activity's action bar and/or its status bar.
    public static void a(Context context, boolean actionBar, boolean statusBar) {
        if (actionBar && context instanceof AppCompatActivity && ((AppCompatActivity) context).getSupportActionBar() != null) {
            ((AppCompatActivity) context).getSupportActionBar().hide();
        }
        if (statusBar && context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
