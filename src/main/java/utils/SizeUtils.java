package utils;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Byte sizes as text and back, in binary units: 1536 bytes is "1.50 KB", and "1.5GB" or "1.50 GB"
 * is 1610612736 bytes. Also deletes a file or folder.
 */
public final class SizeUtils {
    public static final SizeUtils converter = new SizeUtils();

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    private static final Pattern SIZE = Pattern.compile("\\s*([0-9]+(?:[.,][0-9]+)?)\\s*([KMGT]?)B?\\s*",
            Pattern.CASE_INSENSITIVE);

    private SizeUtils() {
    }

    /** "0 B" .. "1023 B", then two decimals with the largest unit below 1024 (e.g. "1.48 GB"). */
    public String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, UNITS[unit]);
    }

    /** Reads a size such as "1.5GB", "0.02 GB", "512 KB", "1G" or "300"; anything else throws NumberFormatException. */
    public long parseSize(String text) {
        Matcher m = SIZE.matcher(text);
        if (!m.matches()) {
            throw new NumberFormatException("Not a size: " + text);
        }
        double value = Double.parseDouble(m.group(1).replace(',', '.'));
        int unit = "BKMGT".indexOf(m.group(2).isEmpty() ? "B" : m.group(2).toUpperCase(Locale.US));
        return (long) (value * Math.pow(1024, unit));
    }

    /** Deletes the file, or the folder with everything in it. */
    public void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
