/*
 * Supplies the theme picker's colour list by returning ThemeColors' primary colours directly, so
 * the picker and the theme always offer the same values.
 */
package apps.ee.folder.musicplayer.data;

import java.util.ArrayList;

import apps.ee.folder.musicplayer.theme.ThemeColors;

/**
 * The colours offered in the settings' theme picker: the theme colours themselves.
 */
public class ColorPalette {

    public static ArrayList<String> getColors() {
        return ThemeColors.getPrimaryColors();
    }
}
