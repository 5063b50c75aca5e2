package listeners;

/**
 * Media scan results of CleanerService (messages 41 and 48). The lists are read from the service
 * (audioItems, videoItems).
 */
public interface MediaListener {
    void onAudioScanned();

    void onVideoScanned();

    /** The storage permissions are missing, so no media was read. */
    void onMediaEmpty();
}
