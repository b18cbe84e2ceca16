/*
 * Static wrappers over the context's default SharedPreferences. Each save opens an editor, writes
 * one key and calls apply, which updates memory at once and writes to disk in the background. Each
 * read returns a fixed default when the key is absent. The splash reads FIRST_OPEN_SPLASH_KEY
 * through readBoolean.
 */
package apps.playlists.folder.musicplayer.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    public static final String THEME_COLOR_KEY = "pref_theme_color";
    public static final String FIRST_OPEN_SPLASH_KEY = "pref_first_open_splash";

    public static void saveString(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static boolean readBoolean(String key, Context context) {
        // An absent key reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static String readString(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void saveInt(String key, int value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int readInt(String key, Context context) {
        // An absent key reads as 0.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static boolean saveBoolean(String key, boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
        // Returns the value that was passed in rather than a stored result, so a caller can use
        // the call as an expression.
        return value;
    }
}
