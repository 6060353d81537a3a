/*
 * Instance-bound accessors for one named preferences file, built on PrefsHelper. Reads look at the
 * named file's cache and contents first and then fall back to the default preferences file, so a
 * key missing here can still return a value stored globally. Writes go only to the named file,
 * while remove and removeAll clear the key from both the named and the default file. The file is
 * opened on first use by getPreferences, which also registers this object so changed keys are
 * evicted from PrefsHelper's cache.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * Class for {@link SharedPreferences}.
 * This class uses an in-memory cache to store preference values.
 * Cached preference values are removed when a value is changed using {@link SharedPreferences.OnSharedPreferenceChangeListener}.
 */
public class NamedPrefs implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Null until getPreferences opens the file; once set it is kept, so later setName calls do not
     * move reads and writes to another file.
     */
    public SharedPreferences preferences = null;

    /**
     * Read by contains, remove and removeAll on every call, but by getPreferences only while the
     * file is still unopened.
     */
    public String preferenceName;

    public NamedPrefs() {
        preferenceName = "custom_preferences";
    }

    public NamedPrefs(String preferenceName) {
        this.preferenceName = preferenceName;
    }

    /**
     * Checks file contents, not the cache, first in the named file and then in the default file.
     */
    public boolean contains(String valueKey) {
        return PrefsHelper.containsKey(preferenceName, valueKey);
    }


    public boolean getBoolean(String valueKey) {
        return getBoolean(valueKey, false);
    }

    /**
     * If the named file cannot be opened, getValue goes straight to the default file.
     */
    public boolean getBoolean(String valueKey, boolean defaultValue) {
        final SharedPreferences preferences = getPreferences();
        return PrefsHelper.getValue(preferences, valueKey, defaultValue, Boolean.class);
    }


    public float getFloat(String valueKey) {
        return getFloat(valueKey, 0f);
    }


    public float getFloat(String valueKey, float defaultValue) {
        final SharedPreferences preferences = getPreferences();
        return PrefsHelper.getValue(preferences, valueKey, defaultValue, Float.class);
    }

    /**
     * Retrieves preference. Initiates preference if it is null.
     *
     * @return {@link SharedPreferences}
     */
    @Nullable
    public final synchronized SharedPreferences getPreferences() {
        // Synchronized so concurrent first calls open and register only once; a null result, when
        // no context exists yet, is retried on the next call.
        if (preferences == null) {
            preferences = PrefsHelper.getPreferences(preferenceName);
            if (preferences != null) {
                preferences.registerOnSharedPreferenceChangeListener(this);
            }
        }

        return preferences;
    }

    public int getInt(String valueKey) {
        return getInt(valueKey, 0);
    }

    public int getInt(String valueKey, int defaultValue) {
        final SharedPreferences preferences = getPreferences();
        return PrefsHelper.getValue(preferences, valueKey, defaultValue, Integer.class);
    }

    public long getLong(String valueKey) {
        return getLong(valueKey, 0L);
    }

    public long getLong(String valueKey, long defaultValue) {
        final SharedPreferences preferences = getPreferences();
        return PrefsHelper.getValue(preferences, valueKey, defaultValue, Long.class);
    }

    public String getString(String valueKey) {
        return getString(valueKey, "");
    }

    public String getString(String valueKey, String defaultValue) {
        return PrefsHelper.getValue(getPreferences(), valueKey, defaultValue, String.class);
    }


    /**
     * Also removes the key from the default file, even when the named file never held it.
     */
    public void remove(String valueKey) {
        PrefsHelper.removeValue(preferenceName, valueKey);
    }

    public void removeAll(String[] valueKeys) {
        PrefsHelper.removeValues(preferenceName, valueKeys);
    }


    /**
     * Does nothing when the file cannot be opened.
     */
    public void putBoolean(String valueKey, boolean value) {
        PrefsHelper.putValue(getPreferences(), valueKey, value);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A put through this file caches the value and then triggers this callback via apply, so
        // the cached entry is dropped again and later reads come from the file.
        PrefsHelper.removeCachedValue(sharedPreferences, key);
    }


    public void setName(String preferenceName) {
        this.preferenceName = preferenceName;
    }

    public void putFloat(String valueKey, float value) {
        PrefsHelper.putValue(getPreferences(), valueKey, value);
    }

    public void putInt(String valueKey, int value) {
        PrefsHelper.putValue(getPreferences(), valueKey, value);
    }

    public void putLong(String valueKey, long value) {
        PrefsHelper.putValue(getPreferences(), valueKey, value);
    }

    public void putString(String valueKey, String value) {
        PrefsHelper.putValue(getPreferences(), valueKey, value);
    }
}
