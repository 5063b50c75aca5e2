package app.locale;

/**
 * One selectable app language: its code (for the Locale), its name in that language, its English
 * name and the asset path of its flag image.
 */
public final class LanguageItem {
    public final int id;
    public final String code;
    public final String name;
    public final String englishName;
    public final String imageFileName;

    public LanguageItem(int id, String code, String name, String englishName, String imageFileName) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.englishName = englishName;
        this.imageFileName = imageFileName;
    }
}
