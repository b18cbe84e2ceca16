/*
 * Wraps the default SharedPreferences in a process-wide object with typed getters and setters. The
 * singleton is created lazily with double-checked locking on a volatile field. init must run
 * before any accessor, because every accessor uses the preferences field that init sets;
 * AppController calls init in onCreate. Writes use apply, so they return before the data reaches
 * disk.
 */
package apps.ee.folder.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

public class PrefsManager {
    private static volatile PrefsManager instance;

    private Context context;

    private SharedPreferences preferences;

    private PrefsManager() {

    }

    /**
     * The volatile field and the second null check inside the lock stop two threads from each
     * creating an instance.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }

        return instance;
    }

    /**
     * Only the first non-null context is kept, and once both fields are set, later calls change
     * nothing.
     */
    public void init(Context applicationContext) {
        if (context == null) {
            context = applicationContext;
        }

        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key, int defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Reads the key as an int and widens it to long, so it fits keys written with putInt; a value
     * stored by putLong makes getInt throw ClassCastException.
     */
    public long getLongWithDefault(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A missing key yields an empty string.
     */
    @Nullable
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Nullable
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(key);
        editor.apply();
    }

    /**
     * Removes every key in the default preferences file, including keys written there by other
     * code.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();

        editor.clear();
        editor.apply();
    }
}
