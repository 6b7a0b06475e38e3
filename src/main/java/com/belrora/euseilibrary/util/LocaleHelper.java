/*
 * Keeps a stored language and country and the JVM default locale in step, and pushes that default
 * into Resources configurations. setLanguage writes the pair, re-applies it with initLocale and
 * then updates two sets of resources. The getters ignore their context and read the default
 * locale, so they show a stored pair only once initLocale has run.
 */
package com.belrora.euseilibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The app's language and country: stored in the default SharedPreferences and applied as the
 * default locale. Until one is stored, the device's is used.
 */
public class LocaleHelper {

    private static final String LANGUAGE = "language";
    private static final String COUNTRY = "country";

    public static void initLocale(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Locale device = Locale.getDefault();
        // Each key falls back on its own: with only a language stored, the country comes from the
        // current default locale.
        Locale.setDefault(new Locale(sp.getString(LANGUAGE, device.getLanguage()), sp.getString(COUNTRY, device.getCountry())));
    }

    public static void updateConfiguration(Context context, Configuration config) {
        config.setLocale(Locale.getDefault());
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry(Context context) {
        return Locale.getDefault().getCountry();
    }

    public static void setLanguage(Context context, String language, String country) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(LANGUAGE, language).putString(COUNTRY, country).apply();
        initLocale(context);
        Context app = context.getApplicationContext();
        // Both are updated because the calling context and the application can hold separate
        // Resources; each gets a copy of its own configuration carrying the new locale.
        updateConfiguration(context, new Configuration(context.getResources().getConfiguration()));
        updateConfiguration(app, new Configuration(app.getResources().getConfiguration()));
    }
}
