package files;

import java.io.File;

/** File-system sizes for the junk scan. */
public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    /**
     * Total length in bytes of every file under dir (dir itself if it is a file). Folders that cannot
     * be listed count as 0.
     */
    public static long folderSize(File dir) {
        if (dir.isFile()) {
            return dir.length();
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return 0L;
        }
        long total = 0L;
        for (File child : children) {
            total += child.isFile() ? child.length() : folderSize(child);
        }
        return total;
    }
}
