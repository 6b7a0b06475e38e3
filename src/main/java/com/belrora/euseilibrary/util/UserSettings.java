package com.belrora.euseilibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.TimeZone;

/**
 * The player's settings, read from the app's default SharedPreferences when made. Timestamp is the
 * time they were read, in seconds.
 */
public class UserSettings {

    public String animation;
    public String languages;
    public long timestamp;
    public int soundVolume;
    public int musicVolume;
    public String timeZone;

    public UserSettings(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        animation = sp.getString("animation", "mix");
        languages = sp.getString("languages", "");
        soundVolume = sp.getInt("soundVolume", 100);
        musicVolume = sp.getInt("musicVolume", 100);
        timeZone = sp.getString("timeZone", TimeZone.getDefault().getID());
        timestamp = System.currentTimeMillis() / 1000;
    }
}
