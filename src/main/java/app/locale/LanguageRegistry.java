/*
 * Builds, once at class load, a table of selectable languages keyed by integer, each LanguageItem
 * holding that key, a short language code, a native name, an English name and a flag image path.
 * The static initializer creates the shared INSTANCE and then fills LANGUAGES, so callers read
 * entries straight from the map by key.
 */
package app.locale;

import java.util.HashMap;

public final class LanguageRegistry {
   public static final LanguageRegistry INSTANCE;
   /**
    * A public raw HashMap that can be replaced or changed by any caller. Each key equals the first
    * constructor argument of the item stored under it, and keys are sparse (0, 9, 14 … 104), so
    * they are not list positions.
    */
   public static HashMap LANGUAGES;

   static {
      // INSTANCE is set before the map is filled; the class has no instance fields, so it only
      // serves as a shared handle.
      LanguageRegistry registry = new LanguageRegistry();
      INSTANCE = registry;
      LanguageItem item = new LanguageItem(0, "en", "English", "English", "flags/flag_english.png");
      // The map must exist before the first put, which is why it is created here after the first
      // item.
      LANGUAGES = new HashMap();
      LANGUAGES.put(0, item);
      item = new LanguageItem(9, "bg", "Български", "Bulgarian", "flags/flag_bg.png");
      LANGUAGES.put(9, item);
      item = new LanguageItem(14, "af", "Afrikaans", " ", "flags/flag_af.png");
      LANGUAGES.put(14, item);
      item = new LanguageItem(16, "de", "Deutsch", "German", "flags/flag_de.png");
      LANGUAGES.put(16, item);
      item = new LanguageItem(17, "ru", "Русский", "Russian", "flags/flag_ru.png");
      LANGUAGES.put(17, item);
      item = new LanguageItem(18, "fr", "Français", "French", "flags/flag_fr.png");
      LANGUAGES.put(18, item);
      item = new LanguageItem(29, "nl", "Nederlands", "Dutch", "flags/flag_nl.png");
      LANGUAGES.put(29, item);
      item = new LanguageItem(47, "ml", "മലയാളം", "Malayalam", "flags/flag_ml.png");
      LANGUAGES.put(47, item);
      item = new LanguageItem(57, "ne", "नेपाली", "Nepali", "flags/flag_ne.png");
      LANGUAGES.put(57, item);
      item = new LanguageItem(63, "ja", "日本語", "Japanese", "flags/flag_ja.png");
      LANGUAGES.put(63, item);
      item = new LanguageItem(64, "sv", "Svenska", "Swedish", "flags/flag_sv.png");
      LANGUAGES.put(64, item);
      item = new LanguageItem(85, "es", "Español", "Spanish", "flags/flag_es.png");
      LANGUAGES.put(85, item);
      item = new LanguageItem(87, "el", "Ελληνικά", "Greek", "flags/flag_el.png");
      LANGUAGES.put(87, item);
      item = new LanguageItem(96, "hi", "हिंदी", "Hindi", "flags/flag_ml.png");
      LANGUAGES.put(96, item);
      item = new LanguageItem(102, "vi", "Tiếng Việt", "Vietnamese", "flags/flag_vi.png");
      LANGUAGES.put(102, item);
      item = new LanguageItem(104, "zh", "简体中文", "Chinese Simplified", "flags/flag_zh.png");
      LANGUAGES.put(104, item);
   }
}
