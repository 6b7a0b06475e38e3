/*
 * Application subclass that holds app-wide objects: the game repository, the icon data source and
 * the user settings, each set from outside through a setter. Other code reaches them by casting
 * getApplicationContext(). Locale handling is reapplied whenever the settings or the device
 * configuration change.
 */
package com.belrora.euseilibrary.util;

import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import app.icons.GameRepository;
import app.icons.IconSource;

public class EuseiApplication extends MultiDexApplication {

    private GameRepository gameRepository;

    protected IconSource dataProvider;
    protected UserSettings settings;

    public UserSettings getSettings() {
        return settings;
    }

    public GameRepository getGameRepository() {
        return gameRepository;
    }

    public IconSource getDataProvider() {
        return dataProvider;
    }

    /**
     * The field is assigned before LocaleHelper runs, so any read of getSettings() made during
     * these calls sees the new settings.
     */
    public void setSettings(UserSettings settings) {
        this.settings = settings;
        LocaleHelper.initLocale(this);
        LocaleHelper.updateConfiguration(this, getBaseContext().getResources().getConfiguration());
    }

    public void setGameRepository(GameRepository gameRepository) {
        this.gameRepository = gameRepository;
    }

    public void setDataProvider(IconSource dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * setDataProvider and setGameRepository must both be called first; while dataProvider is still
     * null this call throws NullPointerException.
     */
    public void initGameData() {
        dataProvider.registerIcons(getGameRepository());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's own locale after a system configuration change, such as a rotation
        // or a language switch.
        LocaleHelper.updateConfiguration(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
