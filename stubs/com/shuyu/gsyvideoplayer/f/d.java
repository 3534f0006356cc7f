/*
 * Stand-in for the video player library's video settings. MediaPlayer picks its decoder itself, so
 * the hardware flag is only kept.
 */
package com.shuyu.gsyvideoplayer.f;

public class d {

    public static boolean hardware;
    // Show type: 0 fit, 1 16:9, 2 4:3, 4 fill, -4 fill and crop; a player applies it with W().
    public static int type;

    public static void a() {
        hardware = true;
    }

    public static void b() {
        hardware = false;
    }

    public static void a(int showType) {
        type = showType;
    }
}
