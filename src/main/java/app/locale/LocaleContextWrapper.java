/*
 * Returns a ContextWrapper whose configuration uses a requested language code. It reads the
 * current primary locale, from the locale list on API 24 and later or the older single field
 * before that. Only when the code is non-empty and differs from that locale's language does it
 * switch locales and build a new configuration context; otherwise it wraps the context unchanged.
 */
package app.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleContextWrapper {

    // Wraps the context with the given language unless it is empty or already the current one.
    public static final ContextWrapper wrapContext(Context context, String language) {
        Intrinsics.checkNotNullParameter(context, "context");
        Configuration config = context.getResources().getConfiguration();
        Locale lang = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = config.getLocales().get(0);
        } else {
            lang = config.locale;
        }
        if (!Intrinsics.areEqual(language, "")) {
            // On the switching path a null current locale fails here instead of inside
            // getLanguage.
            Intrinsics.checkNotNull(lang);
            if (!Intrinsics.areEqual(lang.getLanguage(), language)) {
                Locale locale = new Locale(language);
                // This changes the default locale for the whole process, not only for the returned
                // context.
                Locale.setDefault(locale);
                config.setLocale(locale);
                context = context.createConfigurationContext(config);
                Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurationContext(config)");
            }
        }
        return new ContextWrapper(context);
    }
}
