/*
 * Stand-in for the video player library's base activity for a player page: it applies the option
 * builder to the player, turns the player fullscreen when the screen turns to landscape and back
 * when it turns back, and lets the video go when the page closes.
 */
package com.shuyu.gsyvideoplayer;

import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class a_2 extends AppCompatActivity {

    // The page's player.
    public abstract GSYBaseVideoPlayer e();

    // The options for the player.
    public abstract com.shuyu.gsyvideoplayer.a.a b();

    // Called as the player goes fullscreen.
    public abstract void c();

    // Whether the page itself turns with the sensor; this stand-in leaves that to the player's option.
    public abstract boolean d();

    public void g() {
        b().a(e());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && e().fullPlayer == null) {
            c();
            e().a(this, true, true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            e().quitFullscreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        e().quitFullscreen();
        e().a();
    }
}
