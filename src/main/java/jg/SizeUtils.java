package jg;

/** The name under which the clean result screen formats sizes: utils.SizeUtils. */
public final class SizeUtils {
    public static final SizeUtils INSTANCE = new SizeUtils();

    private SizeUtils() {
    }

    /** utils.SizeUtils format, e.g. "1.48 GB". */
    public String formatSize(long bytes) {
        return utils.SizeUtils.converter.format(bytes);
    }
}
