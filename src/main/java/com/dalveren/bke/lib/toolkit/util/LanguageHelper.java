package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Puts the app's resources in the chosen language (a language tag such as "en" or "id"); an
 * empty choice takes the default language that the application gave.
 */
public final class LanguageHelper {
    private static String sDefaultLanguage = "en";

    private LanguageHelper() {
    }

    public static void setDefaultLanguage(String language) {
        if (!TextUtils.isEmpty(language)) {
            sDefaultLanguage = language;
        }
    }

    public static String getDefaultLanguage() {
        return sDefaultLanguage;
    }

    @SuppressWarnings("deprecation")
    public static void changeLanguage(Context context, String language) {
        Locale locale = Locale.forLanguageTag(TextUtils.isEmpty(language) ? sDefaultLanguage : language);
        Locale.setDefault(locale);
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
