/*
 * Static typed getters and setters over the app's default preferences file, each handing that file
 * to PrefsHelper. Reads go through PrefsHelper.getValue, which checks its in-memory cache before
 * the file; writes go through putValue, which caches the value and applies it to disk
 * asynchronously. When no application context is available the default file is null, so reads
 * return the default and writes do nothing.
 */
package app.prefs;

import android.content.SharedPreferences;

public class GlobalPrefs {

    /**
     * A key must be read with the type it was stored with: reading an int key here throws
     * ClassCastException from the cache or the file rather than falling back to false.
     */
    public static boolean getBoolean(String sharedPreferenceKey) {
        final SharedPreferences preferences = PrefsHelper.getDefaultPreferences();
        return PrefsHelper.getValue(preferences, sharedPreferenceKey, false, Boolean.class);
    }

    public static boolean getBoolean(String sharedPreferenceKey, boolean defaultValue) {
        final SharedPreferences preferences = PrefsHelper.getDefaultPreferences();
        return PrefsHelper.getValue(preferences, sharedPreferenceKey, defaultValue, Boolean.class);
    }

    public static void putBoolean(String sharedPreferenceKey, boolean value) {
        // The value is cached before the asynchronous apply, so a getBoolean right after this call
        // already sees it.
        PrefsHelper.putValue(PrefsHelper.getDefaultPreferences(), sharedPreferenceKey, value);
    }

    /**
     * One-argument getters return false, 0, 0L, 0f or, for strings, an empty string when the key
     * is neither cached nor stored.
     */
    public static int getInt(String sharedPreferenceKey) {
        final SharedPreferences preferences = PrefsHelper.getDefaultPreferences();
        return PrefsHelper.getValue(preferences, sharedPreferenceKey, 0, Integer.class);
    }

    public static int getInt(String sharedPreferenceKey, int defaultValue) {
        final SharedPreferences preferences = PrefsHelper.getDefaultPreferences();
        return PrefsHelper.getValue(preferences, sharedPreferenceKey, defaultValue, Integer.class);
    }

    public static void putInt(String sharedPreferenceKey, int value) {
        PrefsHelper.putValue(PrefsHelper.getDefaultPreferences(), sharedPreferenceKey, value);
    }

    public static long getLong(String sharedPreferenceKey) {
        final SharedPreferences preferences = PrefsHelper.getDefaultPreferences();
        return PrefsHelper.getValue(preferences, sharedPreferenceKey, 0L, Long.class);
    }

    public static long getLong(String sharedPreferenceKey, long defaultValue) {
        final SharedPreferences preferences = PrefsHelper.getDefaultPreferences();
        return PrefsHelper.getValue(preferences, sharedPreferenceKey, defaultValue, Long.class);
    }

    public static void putLong(String sharedPreferenceKey, long value) {
        PrefsHelper.putValue(PrefsHelper.getDefaultPreferences(), sharedPreferenceKey, value);
    }


    public static float getFloat(String sharedPreferenceKey) {
        final SharedPreferences preferences = PrefsHelper.getDefaultPreferences();
        return PrefsHelper.getValue(preferences, sharedPreferenceKey, 0f, Float.class);
    }

    public static float getFloat(String sharedPreferenceKey, float defaultValue) {
        final SharedPreferences preferences = PrefsHelper.getDefaultPreferences();
        return PrefsHelper.getValue(preferences, sharedPreferenceKey, defaultValue, Float.class);
    }

    public static void putFloat(String sharedPreferenceKey, float value) {
        PrefsHelper.putValue(PrefsHelper.getDefaultPreferences(), sharedPreferenceKey, value);
    }

    public static String getString(String sharedPreferenceKey) {
        return PrefsHelper.getValue(PrefsHelper.getDefaultPreferences(), sharedPreferenceKey, "", String.class);
    }

    /**
     * When the key is in neither cache nor file, defaultValue comes back as given, null included.
     */
    public static String getString(String sharedPreferenceKey, String defaultValue) {
        return PrefsHelper.getValue(PrefsHelper.getDefaultPreferences(), sharedPreferenceKey, defaultValue, String.class);
    }

    public static void putString(String sharedPreferenceKey, String value) {
        PrefsHelper.putValue(PrefsHelper.getDefaultPreferences(), sharedPreferenceKey, value);
    }


}
