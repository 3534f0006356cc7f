/*
 * Mutable holder for the playback values that MorseConfig caches.
 */
package com.zalnenor.morse.core;

public class PlayerSettings {

    public float speed;

    public int duration;

    public boolean hardware;

    public boolean autoRotate;

}
