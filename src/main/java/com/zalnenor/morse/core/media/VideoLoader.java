/*
 * Reads the video table of the platform's media index into MediaFile objects, ordered by the sort
 * clause that AppSettings stores.
 */
package com.zalnenor.morse.core.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zalnenor.morse.utils.AppSettings;

import java.util.ArrayList;

public class VideoLoader {

    /**
     * This array's order fixes the column indexes 0 to 3 that getVideos reads, so reordering it
     * means changing both together.
     */
    private static final String[] COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATA};

    /**
     * The device's videos in the stored sort order. No cursor (no media index) gives an empty list.
     */
    public static ArrayList<MediaFile> getVideos(Context context) {
        ArrayList<MediaFile> videos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, null, null, AppSettings.getInstance(context).getVideoSortOrder());
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                videos.add(new MediaFile(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
            }
        } finally {
            // The finally block closes the cursor even if a column read throws part-way through
            // the rows.
            cursor.close();
        }
        return videos;
    }
}
