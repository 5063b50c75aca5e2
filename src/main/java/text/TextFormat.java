package text;

/** String joining used by the notification texts. */
public final class TextFormat {
    private TextFormat() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
