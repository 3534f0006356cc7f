/*
 * Lets a subclass style its window by implementing the theme engine's types a, c and e. onCreate
 * applies the theme resource from a before any view exists. onPostCreate runs once the content
 * view is set, then colours the status bar and the toolbar found by R.id.toolbar. A subclass that
 * implements none of them behaves as a plain AppCompatActivity.
 */
package com.zalnenor.morse.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.afollestad.appthemeengine.a.a;
import com.afollestad.appthemeengine.a.c;
import com.afollestad.appthemeengine.a.e;
import com.zalnenor.morse.R;

/**
 * Applies the theme engine's customizers that a subclass implements: its theme, then its status
 * bar and toolbar. A colour of 0 keeps the theme's; a light mode is 0 off, 1 on, 2 from the colour.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before any view is made.
        if (this instanceof a) {
            setTheme(((a) this).c_());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Both the status bar colour and the light flag are applied only from API 23 (M), the
        // level where the light status bar flag exists.
        if (this instanceof c && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            c statusBar = (c) this;
            if (statusBar.c() != 0) {
                getWindow().setStatusBarColor(statusBar.c());
            }
            // When c() is 0, the window's current colour, which is the theme's, is tested instead.
            // Example: mode 2 on a white bar has luminance 1.0 > 0.5, so the flag turns the status
            // icons dark.
            if (isLight(statusBar.d(), getWindow().getStatusBarColor())) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // The toolbar is the one the shown fragment made the action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (this instanceof e && toolbar != null) {
            e toolbarCustomizer = (e) this;
            if (toolbarCustomizer.e() != 0) {
                toolbar.setBackgroundColor(toolbarCustomizer.e());
            }
            if (toolbarCustomizer.b() != 0) {
                // Black text on a light toolbar, white otherwise. Example: mode 2 with e() black
                // has luminance 0, so the title is white. A b() of 0 leaves the title colour
                // alone.
                toolbar.setTitleTextColor(isLight(toolbarCustomizer.b(), toolbarCustomizer.e()) ? Color.BLACK : Color.WHITE);
            }
        }
    }

    /**
     * Precedence groups this as mode == 1 || (mode == 2 && luminance > 0.5), so mode 1 is light
     * whatever the colour, and 0 or any other value is never light.
     */
    private static boolean isLight(int mode, int color) {
        return mode == 1 || mode == 2 && ColorUtils.calculateLuminance(color) > 0.5;
    }
}
