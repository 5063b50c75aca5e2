package models;

import android.graphics.Bitmap;

/** One video file found through MediaStore by CleanerService (message 41). */
public final class VideoItem {
    public final int id;
    public final String path;
    public final String title;
    public final String resolution;
    /** Bytes. */
    public final long size;
    /** Seconds since the epoch (MediaStore DATE_MODIFIED). */
    public final long dateModified;
    /** Milliseconds. */
    public final long duration;
    public final Bitmap thumbnail;

    public VideoItem(int id, String path, String title, String resolution, long size, long dateModified, long duration, Bitmap thumbnail) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.resolution = resolution;
        this.size = size;
        this.dateModified = dateModified;
        this.duration = duration;
        this.thumbnail = thumbnail;
    }
}
