/*
 * Holds process-wide player configuration in static fields and starts a one-time media scan. init
 * must run first: it stores the application context, sets up PrefsHelper and ToastHelper, fills a
 * PlayerSettings from AppSettings, then queues scanMedia on the "File" thread from
 * HandlerThreadManager. Each getter rereads its value from AppSettings or PrefsHelper, so the
 * PlayerSettings fields act as a cache that is refreshed on read. scanMedia and getVideos share
 * the mediaScanned flag, which decides whether the scan's cached list or a direct load is
 * returned.
 */
package com.zalnenor.morse.core;

import android.content.Context;

import com.zalnenor.morse.core.media.MediaFile;
import com.zalnenor.morse.core.media.MediaScanner;
import com.zalnenor.morse.utils.AppSettings;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MorseConfig {

    private static PlayerSettings settings;

    private static Context appContext;

    /**
     * Set only after a scan has finished on the background thread; atomic so that reads from other
     * threads see the update.
     */
    private static AtomicBoolean mediaScanned = new AtomicBoolean(false);

    private static String fileUrl;

    public static void init(Context application) {
        appContext = application.getApplicationContext();
        PrefsHelper.init(appContext);
        ToastHelper.init(appContext);
        loadSettings();
        scanMedia();
    }

    private static void loadSettings() {
        settings = new PlayerSettings();
        settings.hardware = AppSettings.getInstance(appContext).isHardwareDecoding();
        settings.speed = AppSettings.getInstance(appContext).getPlaybackSpeed();
        settings.duration = AppSettings.getInstance(appContext).getDuration();
    }

    public static void setSpeed(float speed) {
        settings.speed = speed;
    }

    /**
     * Reads AppSettings on every call and replaces whatever setSpeed stored; getDuration and
     * isHardware work the same way.
     */
    public static float getSpeed() {
        settings.speed = AppSettings.getInstance(appContext).getPlaybackSpeed();
        return settings.speed;
    }

    public static void setDuration(int duration) {
        settings.duration = duration;
    }

    public static int getDuration() {
        settings.duration = AppSettings.getInstance(appContext).getDuration();
        return settings.duration;
    }

    public static void setHardware(boolean hw) {
        settings.hardware = hw;
    }

    public static boolean isHardware() {
        settings.hardware = AppSettings.getInstance(appContext).isHardwareDecoding();
        return settings.hardware;
    }

    public static boolean isAutoRotate() {
        settings.autoRotate = PrefsHelper.isAutoRotate();
        return settings.autoRotate;
    }

    public static void scanMedia() {
        // If permissions are missing the flag stays false, so a later call posts the scan again;
        // posts made before the first scan finishes run one after another on the single "File"
        // thread.
        if (!mediaScanned.get()) {
            HandlerThreadManager.getInstance().getHandler("File").post(new Runnable() {
                @Override
                public void run() {
                    boolean hasPermission = PermissionChecker.hasPermissions(appContext,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasPermission) {
                        MediaScanner.scanFiles(appContext);
                        MediaScanner.loadVideos(appContext);
                        mediaScanned.set(true);
                    }
                }
            });
        }
    }

    public static ArrayList<MediaFile> getVideos() {
        // Until the scan completes, this loads the list synchronously on the calling thread.
        return mediaScanned.get() ? MediaScanner.videos : MediaScanner.loadVideos(appContext);
    }

    public static String getFileUrl() {
        return fileUrl;
    }

    public static void setFileUrl(String s) {
        fileUrl = s.startsWith("/") ? "file://" + s : s;
    }

}
