/*
 * Keeps two values in the private AppSession preferences file: a string set of favourite story
 * ids, and a saved app data string that ServerDAO can parse. Each favourite change reads the
 * current set, edits a copy and writes the whole set back with apply, so the preferences' own set
 * object is never modified here.
 */
package com.it.prerakfirst.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Saved favourite story ids (as decimal strings) and the app data saved from the server.
 */
public class AppSession {

    private static final String PREFS = "AppSession";
    private static final String FAV_IDS = "fav_ids";
    private static final String APP_DATA = "app_data";

    private SharedPreferences preferences;

    public AppSession(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Null while no favourite was ever saved. */
    public Set<String> getFavIds() {
        // The returned set belongs to the preferences, so callers must not modify it; add and
        // remove through the methods below.
        return preferences.getStringSet(FAV_IDS, null);
    }

    public void setFavIds(String id) {
        Set<String> ids = copyFavIds();
        // Adding an id that is already present leaves the set unchanged but still writes it.
        ids.add(id);
        preferences.edit().putStringSet(FAV_IDS, ids).apply();
    }

    public void removeFavIds(String id) {
        Set<String> ids = copyFavIds();
        // Removing an absent id just writes the same set back.
        ids.remove(id);
        preferences.edit().putStringSet(FAV_IDS, ids).apply();
    }

    /** The stored set must not be changed in place, so edits go to a copy. */
    private Set<String> copyFavIds() {
        // The empty default lets the first add work before anything was saved.
        return new HashSet<>(preferences.getStringSet(FAV_IDS, new HashSet<String>()));
    }

    public String getAppData() {
        // Null when nothing was saved under app_data.
        return preferences.getString(APP_DATA, null);
    }
}
