package files;

import com.smart.scanner.service.CleanerService;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State of one APK scan shared by its directory workers: the root path, the service handler that
 * receives the result, the APK files found so far and the directories still to be listed.
 */
public final class ScanFileTask {
    public String path;
    public CleanerService.MessageHandler handler;
    public CopyOnWriteArrayList<File> apkFiles;
    public ConcurrentLinkedQueue<File> directoryQueue;
}
