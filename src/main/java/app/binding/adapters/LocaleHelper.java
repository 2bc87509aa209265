/*
 * Reads the saved language code and makes it the process default locale, either to name the
 * language or to update the app's resources.
 */
package app.binding.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {

    public static String getLanguageDisplayName(Context context){
        if (context == null) return  "";
        try {
            AppPreferences preferences = AppPreferences.getInstance(context);
            String languageToLoad = preferences.getLanguage();
            if (languageToLoad == null){
                languageToLoad = Locale.getDefault().getLanguage();
            }
            Locale locale = new Locale(languageToLoad.toLowerCase());
            // Setting the default before getDisplayName makes the name come out in that language,
            // e.g. "fr" yields "français". Any exception returns an empty string.
            Locale.setDefault(locale);
            StringBuilder languageName = new StringBuilder();
            languageName.append(locale.getDisplayName());
            return languageName.toString();

        } catch (Exception ignored) {
         }
        return "";
    }
    public static void applyLanguage(Context context) {
        if (context == null) return;
        AppPreferences preferences = AppPreferences.getInstance(context);
        String languageToLoad = preferences.getLanguage();
        if (languageToLoad == null){
            languageToLoad = Locale.getDefault().getLanguage();
        }
        Locale locale = new Locale(languageToLoad.toLowerCase());
        Locale.setDefault(locale);

        // Unlike getLanguageDisplayName, this has no catch, so failures reach the caller. Strings
        // loaded from these resources afterwards use the new locale.
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
