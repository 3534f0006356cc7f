/*
 * Stand-in for the video player library's option builder. b (rotate with the sensor) reaches the
 * player; d, c, a and e (touch gestures, landscape lock, fullscreen animation, fullscreen lock) and
 * a(float) (seek ratio) name features this stand-in does not have, and are taken as given.
 */
package com.shuyu.gsyvideoplayer.a;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class a {

    private boolean rotateWithSensor;

    public a b(boolean rotateWithSensor) {
        this.rotateWithSensor = rotateWithSensor;
        return this;
    }

    public a d(boolean on) {
        return this;
    }

    public a c(boolean on) {
        return this;
    }

    public a a(boolean on) {
        return this;
    }

    public a e(boolean on) {
        return this;
    }

    public a a(float ratio) {
        return this;
    }

    // Gives the player these options.
    public void a(GSYBaseVideoPlayer player) {
        player.rotateWithSensor = rotateWithSensor;
    }
}
