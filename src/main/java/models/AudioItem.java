package models;

/** One audio file found through MediaStore by CleanerService.scanAudio. */
public final class AudioItem {
    public final String title;
    public final String path;
    public final String album;
    public final String artist;
    /** Bytes. */
    public final long size;
    /** Milliseconds. */
    public final int duration;
    /** Seconds since the epoch (MediaStore DATE_MODIFIED). */
    public final long dateModified;

    public AudioItem(String title, String path, String album, String artist, long size, int duration, long dateModified) {
        this.title = title;
        this.path = path;
        this.album = album;
        this.artist = artist;
        this.size = size;
        this.duration = duration;
        this.dateModified = dateModified;
    }
}
