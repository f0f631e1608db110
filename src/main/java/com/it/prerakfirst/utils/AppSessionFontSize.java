/*
 * Stores the story font as two independent preferences: the size that the reader uses and the
 * settings dialog's choice index. Nothing ties the two together, so whoever saves one must save
 * the matching other; SettingsTest expects choice 4 together with size 24.
 */
package com.it.prerakfirst.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The story font: the settings dialog's choice (0 to 4) and its size (16 to 24). Until one is
 * saved, the choice is 2 (Normal) and the size 20.
 */
public class AppSessionFontSize {

    private static final String PREFS = "AppSessionFontSize";
    private static final String FONT_SIZE = "font_size";
    private static final String CURRENT_CHOICE = "current_choice";

    private SharedPreferences preferences;

    public AppSessionFontSize(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public float getFontSize() {
        return preferences.getFloat(FONT_SIZE, 20.0f);
    }

    public void setFont(float font) {
        // apply writes in the background, but getFontSize returns the new value at once.
        preferences.edit().putFloat(FONT_SIZE, font).apply();
    }

    public int getCurrentChoice() {
        return preferences.getInt(CURRENT_CHOICE, 2);
    }

    public void setCurrentChoice(int choice) {
        // Not range-checked; any int is stored as it is.
        preferences.edit().putInt(CURRENT_CHOICE, choice).apply();
    }
}
