package util;

/**
 * The name under which the junk notification and the clean-up screen format and parse sizes:
 * utils.SizeUtils, reached through the static `instance` / `converter`.
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static final Companion instance = new Companion();

    public static final Companion converter = instance;

    public static final class Companion {
        private Companion() {
        }

        /** utils.SizeUtils parseSize: "1.5GB" is 1610612736 bytes. */
        public long parseSize(String text) {
            return utils.SizeUtils.converter.parseSize(text);
        }

        /** utils.SizeUtils format, e.g. "1.48 GB". */
        public String formatSize(long bytes) {
            return utils.SizeUtils.converter.format(bytes);
        }
    }
}
