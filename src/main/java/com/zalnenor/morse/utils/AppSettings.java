/*
 * Wraps the app's default SharedPreferences with typed getters and setters, each keyed by one of
 * the constants below. Every instance reads the same preferences, so a value written through one
 * is seen by the next getInstance. Writes use apply, which updates memory at once and saves in the
 * background. The style-changed flag has two setters, setNowPlayingStyleChanged and
 * setRecreatePending, which write the same key that isRecreatePending reads.
 */
package com.zalnenor.morse.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored settings.
 */
public class AppSettings {

    private static final String VIDEO_SORT_ORDER = "video_sort_order";
    private static final String HARDWARE_DECODING = "hardware_decoding";
    private static final String PLAYBACK_SPEED = "playback_speed";
    private static final String DURATION = "duration";
    private static final String STYLES_UNLOCKED = "styles_unlocked";
    // Set when the user picks another now-playing style; NowPlayingActivity recreates once and clears it.
    private static final String NOWPLAYING_STYLE_CHANGED = "nowplaying_style_changed";

    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // The settings of the context's app; the framework keeps their SharedPreferences.
    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public void setVideoSortOrder(String order) {
        prefs.edit().putString(VIDEO_SORT_ORDER, order).apply();
    }

    // An ORDER BY clause of the media index; A to Z by default.
    public String getVideoSortOrder() {
        return prefs.getString(VIDEO_SORT_ORDER, "title_key");
    }

    public boolean isHardwareDecoding() {
        return prefs.getBoolean(HARDWARE_DECODING, false);
    }

    /**
     * 1.0f until a speed is stored; PlayerTest stores 1.5 under playback_speed and expects the
     * player to get it.
     */
    public float getPlaybackSpeed() {
        return prefs.getFloat(PLAYBACK_SPEED, 1.0f);
    }

    /**
     * 0 when nothing has been stored under this key.
     */
    public int getDuration() {
        return prefs.getInt(DURATION, 0);
    }

    // Styles 5 and 6 are paid for; nothing in the app sets this.
    public boolean isStylesUnlocked() {
        return prefs.getBoolean(STYLES_UNLOCKED, false);
    }

    public void setNowPlayingStyleChanged(boolean changed) {
        setRecreatePending(changed);
    }

    public boolean isRecreatePending() {
        return prefs.getBoolean(NOWPLAYING_STYLE_CHANGED, false);
    }

    public void setRecreatePending(boolean pending) {
        prefs.edit().putBoolean(NOWPLAYING_STYLE_CHANGED, pending).apply();
    }
}
