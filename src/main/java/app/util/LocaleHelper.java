package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

// Applies the language chosen in the app's language screen.
public class LocaleHelper {

    // languages offered in the language screen
    private static final String[] LANGUAGE_CODES = {
            "en", "vi", "es", "pt", "fr", "de", "it", "ru", "tr", "ar", "hi", "in", "th", "ja", "ko", "zh"
    };

    public static String[] getLanguageCodes() {
        return LANGUAGE_CODES.clone();
    }

    // A context whose resources use the chosen language (the base itself while none was chosen).
    public static Context wrap(Context base) {
        try {
            FontPrefs prefs = FontPrefs.getInstance();
            if (!prefs.hasLocale()) {
                return base;
            }
            Locale locale = prefs.getLocale();
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));
            return base.createConfigurationContext(configuration);
        } catch (Exception e) {
            Logger.error("LocaleHelper.wrap", e);
            return base;
        }
    }
}
