/*
 * Hosts one fragment. FragmentFactory builds it from the id stored under "nowplaying_fragment_id"
 * in the "fragment_id" preferences, defaulting to "morse3". The theme is light or dark according
 * to the default preferences' dark_theme flag, and onResume recreates the activity once when
 * AppSettings marks a recreate as pending.
 */
package com.zalnenor.morse.activities;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.afollestad.appthemeengine.a.c;
import com.afollestad.appthemeengine.a.e;
import com.zalnenor.morse.R;
import com.zalnenor.morse.utils.AppSettings;
import com.zalnenor.morse.utils.FragmentFactory;

public class NowPlayingActivity extends BaseActivity implements com.afollestad.appthemeengine.a.a, c, e {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nowplaying);

        String id = getSharedPreferences("fragment_id", Context.MODE_PRIVATE).getString("nowplaying_fragment_id", "morse3");

        Fragment fragment = FragmentFactory.getFragment(id);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before the new one is added.
        transaction.replace(R.id.container, fragment).commit();
    }

    /**
     * dark_theme defaults to false, so the light full-screen style is used until it is set.
     */
    @Override
    public int c_() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false)
                ? R.style.AppTheme_FullScreen_Dark : R.style.AppTheme_FullScreen_Light;
    }
    @Override
    public int d() {
        return 2;
    }

    @Override
    public int b() {
        return 0;
    }
    @Override
    public int c() {
        return 0;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before recreate(), so the onResume of the recreated activity does
        // not recreate it again.
        if (AppSettings.getInstance(this).isRecreatePending()) {
            AppSettings.getInstance(this).setRecreatePending(false);
            recreate();
        }
    }

}
