package files;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Lets through what an APK scan needs to look at: directories (to descend into) and files whose
 * name ends in ".apk".
 */
public final class ApkFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase(Locale.ROOT).endsWith(".apk");
    }
}
