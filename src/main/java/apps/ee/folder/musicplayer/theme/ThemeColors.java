/*
 * Holds two static lists of eight colour strings each; a caller takes the same index from both to
 * get a colour and its accent.
 */
package apps.ee.folder.musicplayer.theme;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The theme colours and their accents, paired by index. Entries are lowercase "#rrggbb", the form
 * ThemeColorRunnable matches against.
 */
public class ThemeColors {

    public static ArrayList<String> getPrimaryColors() {
        // Each call builds a new list. Adding or removing an entry has to happen here, in
        // getAccentColors and in ColorPalette.getBackgroundColors to keep indexes paired.
        return new ArrayList<>(Arrays.asList("#9370db", "#3f51b5", "#e91e63", "#009688",
                "#ff5722", "#607d8b", "#4caf50", "#795548"));
    }

    public static ArrayList<String> getAccentColors() {
        return new ArrayList<>(Arrays.asList("#d1c4e9", "#c5cae9", "#f8bbd0", "#b2dfdb",
                "#ffccbc", "#cfd8dc", "#c8e6c9", "#d7ccc8"));
    }
}
