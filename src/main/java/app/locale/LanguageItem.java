package app.locale;

/**
 * One selectable app language: its code (for the Locale), its name in that language and the asset
 * path of its flag image. The registry also passes an id and the English name, which nothing reads.
 */
public final class LanguageItem {
    public final String code;
    public final String name;
    public final String imageFileName;

    public LanguageItem(int id, String code, String name, String englishName, String imageFileName) {
        this.code = code;
        this.name = name;
        this.imageFileName = imageFileName;
    }
}
