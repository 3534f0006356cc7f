/*
 * Plain mutable holder for one row of the media index, filled by VideoLoader from the _ID, TITLE,
 * DURATION and DATA columns.
 */
package com.zalnenor.morse.core.media;

/**
 * One video of the device's media index.
 */
public class MediaFile {

    public long id;

    public String title;

    // Length in milliseconds.
    public int duration;

    public String path;

    public MediaFile(long id, String title, int duration, String path) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.path = path;
    }
}
