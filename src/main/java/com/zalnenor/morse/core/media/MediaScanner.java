/*
 * Keeps the latest video list in a static field shared by every caller, refreshed only by
 * loadVideos. It can also ask the platform to rescan external storage.
 */
package com.zalnenor.morse.core.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.util.ArrayList;

public class MediaScanner {

    // The list from the last load.
    public static ArrayList<MediaFile> videos = new ArrayList<>();

    public static ArrayList<MediaFile> loadVideos(Context context) {
        // The field is replaced, not filled in place, so lists handed out earlier keep their old
        // contents.
        videos = VideoLoader.getVideos(context);
        return videos;
    }

    /**
     * Asks the system's media scanner to index external storage, where the videos are.
     */
    public static void scanFiles(Context context) {
        MediaScannerConnection.scanFile(context,
                new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, null);
    }
}
