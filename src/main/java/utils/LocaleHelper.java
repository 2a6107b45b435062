package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language stored under "language_key" in the default shared preferences.
 */
public final class LocaleHelper {

    // With no stored language the device language stays.
    public static Context applyLocale(Context context) {
        String code = PreferenceManager.getDefaultSharedPreferences(context).getString("language_key", null);
        if (code == null) {
            return context;
        }
        return setLocale(context, code);
    }

    /**
     * Makes the locale the default, updates the context's own resources (layout direction
     * follows the locale) and returns a context configured for it.
     */
    public static Context setLocale(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
