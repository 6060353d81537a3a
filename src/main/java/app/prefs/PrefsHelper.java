/*
 * Typed read and write access to SharedPreferences files, with a process-wide cache keyed first by
 * the SharedPreferences object and then by value key. Reads in getValue try cache then file for
 * the given file, then the same for the default file, then the caller's default. Writes in
 * putValue encode the value by its runtime type, store it in the cache and apply asynchronously.
 * Removals clear file and cache in both the named and the default file. The cache map is guarded
 * by synchronizing on it, and the default file is opened lazily under the class lock.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import core.AppContext;

/**
 * Helper class for {@link SharedPreferences}
 * <p>
 * This class keeps preference values in an in-memory cache.
 * <p>
 * Cached preference values are removed when preferences are changed.
 * <p>
 */
public class PrefsHelper {

    /**
     * Only putCachedValue adds entries; values read from a file are not cached, so a miss reads
     * the file each time. The HashMap itself is unsynchronized, so every access locks on this map.
     */
    public static final Map<SharedPreferences, Map<String, Object>> cache = new HashMap<>();

    /**
     * Registered on the default file only, where it evicts each changed key so the next read goes
     * to the file.
     */
    public static final SharedPreferences.OnSharedPreferenceChangeListener listener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                    removeCachedValue(preferences, key);
                }
            };

    /**
     * Set by getDefaultPreferences once a context is available; null before that.
     */
    public static SharedPreferences defaultPreferences;

    /**
     * The inner map is created on the first value cached for a given file.
     */
    public static <T> void putCachedValue(SharedPreferences preferences, String valueKey, T value) {
        synchronized (cache) {
            Map<String, Object> preferenceCache = cache.get(preferences);
            if (preferenceCache == null) {
                Map<String, Object> newCache = new HashMap<>();
                newCache.put(valueKey, value);
                cache.put(preferences, newCache);
            } else {
                preferenceCache.put(valueKey, value);
            }
        }
    }

    /**
     * Each of these resolves the file by name, an empty name meaning the default file, and does
     * nothing when it cannot be opened.
     */
    public static void putFloat(String preferenceKey, String valueKey, float value) {
        SharedPreferences sharedPreferences = getPreferences(preferenceKey);
        putValue(sharedPreferences, valueKey, value);
    }

    public static void putInt(String preferenceKey, String valueKey, int value) {
        SharedPreferences sharedPreferences = getPreferences(preferenceKey);
        putValue(sharedPreferences, valueKey, value);
    }

    public static void putLong(String preferenceKey, String valueKey, long value) {
        SharedPreferences sharedPreferences = getPreferences(preferenceKey);
        putValue(sharedPreferences, valueKey, value);
    }

    public static void putString(String preferenceKey, String valueKey, String value) {
        SharedPreferences sharedPreferences = getPreferences(preferenceKey);
        putValue(sharedPreferences, valueKey, value);
    }

    public static void putStringSet(String preferenceKey, String valueKey, Set<String> value) {
        SharedPreferences sharedPreferences = getPreferences(preferenceKey);
        putValue(sharedPreferences, valueKey, value);
    }

    /**
     * The caller gets no commit result. apply() changes the loaded file at once, in call order, so
     * a read right after a remove misses the key; the disk write happens later.
     */
    public static void commitAsync(final SharedPreferences.Editor editor) {
        editor.apply();
    }

    /**
     * Class.cast passes null through, so null comes back both for null input and for a value of
     * another type.
     */
    public static <T> T castOrNull(final T objectToCast, final Class<T> destination) {
        try {
            return destination.cast(objectToCast);
        } catch (ClassCastException e) {
            return null;
        }

    }

    /**
     * Looks only at file contents, not the cache; a key in the default file counts even when asked
     * about a named file.
     */
    public static boolean containsKey(String preferenceKey, String valueKey) {
        SharedPreferences preferences = getPreferences(preferenceKey);
        if (preferences != null && preferences.contains(valueKey)) {
            return true;
        }
        preferences = getDefaultPreferences();
        if (preferences != null && preferences.contains(valueKey)) {
            return true;
        }
        return false;
    }

    /**
     * Example: key k absent from the named file and its cache, stored as int 5 in the default
     * file: both named lookups miss, the default cache misses, and readPreference returns 5. A
     * cached value wins over the file, and a cached value of a type other than valueClazz throws
     * ClassCastException.
     */
    public static <T> T getValue(SharedPreferences preferences,
                                 @NonNull String valueKey,
                                 @NonNull T defaultValue,
                                 @NonNull Class<T> valueClazz) {

        T value = getCachedValue(preferences, valueKey, defaultValue, valueClazz);
        if (value != null) {
            return value;
        }

        // A null file, when no context exists, skips straight to the default file.
        if (preferences != null && preferences.contains(valueKey)) {
            return readPreference(preferences, valueKey, defaultValue, valueClazz);
        }

        // When preferences already is the default file, this second round repeats the same
        // lookups.
        preferences = PrefsHelper.getDefaultPreferences();
        value = getCachedValue(preferences, valueKey, defaultValue, valueClazz);
        if (value != null) {
            return value;
        }

        if (preferences != null && preferences.contains(valueKey)) {
            return readPreference(preferences, valueKey, defaultValue, valueClazz);
        }

        return defaultValue;
    }

    /**
     * Returns null when the file is null, otherwise the editor after apply. The cache is written
     * before apply so a read right after sees the new value; on files with an eviction listener
     * the entry is dropped again once the change notification runs.
     */
    public static <T> SharedPreferences.Editor putValue(SharedPreferences preferences,
                                                        @NonNull String valueKey, T value) {
        if (preferences == null) {
            return null;
        }


        SharedPreferences.Editor editor = preferences.edit();
        editor = applyValue(editor, valueKey, value);
        putCachedValue(preferences, valueKey, value);

        commitAsync(editor);
        return editor;

    }

    /**
     * Here key is the file name and name the value key, as in the other two-string getters below.
     */
    public static boolean getBoolean(String key, String name) {
        return getBoolean(key, name, false);
    }

    public static boolean getBoolean(String key, String name, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(key);
        return getValue(preferences, name, defaultValue, Boolean.class);
    }

    public static void putBoolean(String preferenceKey, String name, boolean value) {
        SharedPreferences preferences = getPreferences(preferenceKey);
        putValue(preferences, name, value);
    }


    /**
     * defaultValue is not used; null means the key is not cached, or was cached as null, and the
     * caller then reads the file. Example: after putInt stores 3, a Long lookup reaches
     * Long.class.cast on an Integer and throws.
     */
    public static <T> T getCachedValue(SharedPreferences preferences,
                                       @NonNull String valueKey,
                                       @NonNull T defaultValue,
                                       @NonNull Class<T> valueClazz) {
        synchronized (cache) {
            Map<String, Object> preferenceCaches = cache.get(preferences);
            if (preferenceCaches != null && preferenceCaches.containsKey(valueKey)) {
                return valueClazz.cast(preferenceCaches.get(valueKey));
            }

            return null;

        }
    }

    /**
     * Synchronized on the class so concurrent first calls open the file and register the listener
     * once; with no context it returns null and tries again on the next call.
     */
    @Nullable
    public static synchronized SharedPreferences getDefaultPreferences() {
        if (defaultPreferences == null) {
            Context context = AppContext.get();
            if (context != null) {
                defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (defaultPreferences != null) {
                    defaultPreferences.registerOnSharedPreferenceChangeListener(listener);
                }
            }
        }
        return defaultPreferences;
    }

    public static float getFloat(String key, String name) {
        return getFloat(key, name, 0f);

    }

    public static float getFloat(String key, String name, float defaultValue) {
        final SharedPreferences preferences = getPreferences(key);
        return getValue(preferences, name, defaultValue, Float.class);
    }


    /**
     * TextUtils.isEmpty treats null like an empty name, both giving the default file. Android
     * hands out one SharedPreferences object per file name in a process, which lets that object
     * serve as a cache key.
     */
    @Nullable
    public static SharedPreferences getPreferences(String nameKey) {
        if (TextUtils.isEmpty(nameKey)) {
            return getDefaultPreferences();
        }

        Context context = AppContext.get();
        if (context != null) {
            return context.getSharedPreferences(nameKey, Context.MODE_PRIVATE);
        }

        return null;
    }


    public static int getInt(String key, String name) {
        return getInt(key, name, 0);
    }

    public static int getInt(String key, String name, int defaultValue) {
        final SharedPreferences preferences = getPreferences(key);
        return getValue(preferences, name, defaultValue, Integer.class);

    }


    public static long getLong(String key, String name) {
        return getLong(key, name, 0L);
    }

    public static long getLong(String key, String name, long defaultValue) {
        final SharedPreferences preferences = getPreferences(key);
        return getValue(preferences, name, defaultValue, Long.class);
    }

    public static String getString(String key, String name) {
        return getString(key, name, "");
    }

    public static String getString(String key, String name, String defaultValue) {

        final SharedPreferences preferences = getPreferences(key);
        return getValue(preferences, name, defaultValue, String.class);

    }


    /**
     * Passes the raw Set class, so the element type is unchecked.
     */
    public static Set<String> getStringSet(String key, String name, Set<String> defaultValue) {
        final SharedPreferences preferences = getPreferences(key);
        return getValue(preferences, name, defaultValue, Set.class);
    }

    /**
     * Picks the getter by the runtime type of defaultValue, not valueClazz; a default of any other
     * type is returned without reading. Example: a default of Integer 0 calls getInt, which throws
     * ClassCastException if the key was stored as a String.
     */
    public static <T> T readPreference(SharedPreferences preferences, String valueKey, T defaultValue, Class<T> valueClazz) {

        if (defaultValue instanceof Boolean) {
            Boolean value = preferences.getBoolean(valueKey, (Boolean) defaultValue);
            return valueClazz.cast(value);
        } else if (defaultValue instanceof Integer) {
            Integer value = preferences.getInt(valueKey, (Integer) defaultValue);
            return valueClazz.cast(value);
        } else if (defaultValue instanceof Long) {

            Long value = preferences.getLong(valueKey, (Long) defaultValue);
            return valueClazz.cast(value);
        } else if (defaultValue instanceof String) {

            String value = preferences.getString(valueKey, (String) defaultValue);
            return valueClazz.cast(value);
        } else if (defaultValue instanceof Float) {

            Float value = preferences.getFloat(valueKey, (Float) defaultValue);
            return valueClazz.cast(value);
        } else if (defaultValue instanceof Set) {

            Set<String> value = preferences.getStringSet(valueKey, (Set<String>) defaultValue);
            return valueClazz.cast(value);
        }
        return defaultValue;
    }

    /**
     * Chooses the put method by the runtime type of value; null or any other type leaves the
     * editor unchanged.
     */
    public static <T> SharedPreferences.Editor applyValue(SharedPreferences.Editor editor, String valueKey, T value) {
        if (value instanceof Boolean) {
            return editor.putBoolean(valueKey, (Boolean) value);
        } else if (value instanceof Integer) {
            return editor.putInt(valueKey, (Integer) value);
        } else if (value instanceof Long) {
            return editor.putLong(valueKey, (Long) value);
        } else if (value instanceof String) {
            return editor.putString(valueKey, (String) value);
        } else if (value instanceof Float) {
            return editor.putFloat(valueKey, (Float) value);
        } else if (value instanceof Set) {
            return editor.putStringSet(valueKey, (Set<String>) value);
        }
        return editor;
    }

    /**
     * Removes the key from the named file only if it is present or cached there. It then always removes the
     * key from the default file, so a key of the same name there goes too.
     */
    public static void removeValue(String preferenceKey, String valueKey) {
        SharedPreferences preferences = getPreferences(preferenceKey);
        if (preferences != null) {
            if (preferences.contains(valueKey) || isCached(preferences, valueKey)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove(valueKey);
                removeCachedValue(preferences, valueKey);
                commitAsync(editor);
            }
        }

        preferences = getDefaultPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(valueKey);
            removeCachedValue(preferences, valueKey);
            commitAsync(editor);
        }
    }


    /**
     * Lets removal also act on keys present only in the cache.
     */
    private static boolean isCached(SharedPreferences preferences, String valueKey) {
        synchronized (cache) {
            Map<String, Object> preferenceCache = cache.get(preferences);
            return preferenceCache != null && preferenceCache.containsKey(valueKey);
        }
    }

    /**
     * Does nothing when the file has no cache map or the key is not in it.
     */
    public static <T> void removeCachedValue(SharedPreferences preferences,
                                             String valueKey) {
        synchronized (cache) {
            if (cache.containsKey(preferences)) {
                Map<String, Object> preferenceCache = cache.get(preferences);
                preferenceCache.remove(valueKey);
            }
        }
    }

    /**
     * An empty array returns before any file is opened. With an empty name both passes hit the
     * default file; the second finds nothing left, since apply already updated the loaded contents
     * and the cache dropped the keys, so it queues no second write.
     */
    public static void removeValues(String preferenceKey, @NonNull String[] valueKeys) {
        if (valueKeys.length == 0) {
            return;
        }
        removeValuesFrom(getPreferences(preferenceKey), valueKeys);

        removeValuesFrom(getDefaultPreferences(), valueKeys);
    }

    @WorkerThread
    public static void removeValuesFrom(SharedPreferences preferences, @NonNull String[] valueKeys) {
        if (preferences == null) {
            return;
        }
        // Commits only if at least one key was present or cached, so no empty commit is queued.
        boolean commit = false;
        SharedPreferences.Editor editor = preferences.edit();
        for (String valueKey : valueKeys) {
            if (preferences.contains(valueKey) || isCached(preferences, valueKey)) {
                if (editor != null) {
                    editor.remove(valueKey);
                    removeCachedValue(preferences, valueKey);
                    commit = true;
                }
            }
        }

        if (commit) {
            commitAsync(editor);
        }
    }
}
