package files;

import java.io.File;

/**
 * One worker of an APK scan: takes directories from the shared queue until it is empty, queues
 * their subdirectories and collects their ".apk" files into the shared list.
 */
public final class DirectoryScanTask implements Runnable {
    private final ScanFileTask task;

    public DirectoryScanTask(ScanFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ApkFileFilter filter = new ApkFileFilter();
        File dir;
        while ((dir = task.directoryQueue.poll()) != null) {
            File[] files = dir.listFiles(filter);
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    task.directoryQueue.offer(file);
                } else {
                    task.apkFiles.add(file);
                }
            }
        }
    }
}
