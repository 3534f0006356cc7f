/*
 * Stand-in for the video player library's orientation helper: turns the screen on a click, and
 * with the player's rotate-with-sensor option, as the device turns.
 */
package com.shuyu.gsyvideoplayer.f;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class h {

    private final Activity activity;
    private final OrientationEventListener sensor;

    public h(Activity activity, final GSYBaseVideoPlayer player) {
        this.activity = activity;
        sensor = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (player.rotateWithSensor && degrees != ORIENTATION_UNKNOWN) {
                    boolean land = degrees % 180 > 45 && degrees % 180 < 135;
                    turn(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        sensor.enable();
    }

    // Landscape, or portrait when landscape already.
    public void a() {
        turn(e() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void c() {
        sensor.disable();
    }

    // The orientation asked for: 0 landscape, 1 portrait.
    public int e() {
        return activity.getRequestedOrientation();
    }

    private void turn(int orientation) {
        if (orientation != e()) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
