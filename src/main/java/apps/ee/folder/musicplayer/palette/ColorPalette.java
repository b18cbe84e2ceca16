/*
 * Returns two parallel lists of colour strings. The accents come straight from
 * ThemeColors.getPrimaryColors, and the backgrounds are eight fixed entries matched to them by
 * index.
 */
package apps.ee.folder.musicplayer.palette;

import java.util.ArrayList;
import java.util.Arrays;

import apps.ee.folder.musicplayer.theme.ThemeColors;

/**
 * The player's background for each theme colour, paired by index with getAccentColors.
 */
public class ColorPalette {

    public static ArrayList<String> getAccentColors() {
        return ThemeColors.getPrimaryColors();
    }

    public static ArrayList<String> getBackgroundColors() {
        // A fresh list on each call, so callers may change it; it must keep as many entries as
        // ThemeColors.getPrimaryColors so each index still pairs.
        return new ArrayList<>(Arrays.asList("#2a1f40", "#1a2040", "#40101f", "#0f302c",
                "#401a10", "#1f282c", "#163018", "#2c201c"));
    }
}
