/*
 * Sets the player's root background to the palette colour paired with the current theme colour,
 * reaching the fragment through the RefreshTask it is given.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.graphics.Color;

import apps.ee.folder.musicplayer.model.ThemeSettings;
import apps.ee.folder.musicplayer.palette.ColorPalette;

class ColorThemeRunnable implements Runnable {
    final PlayerFragment.RefreshTask task;

    ColorThemeRunnable(PlayerFragment.RefreshTask refreshTask) {
        task = refreshTask;
    }

    // Picks the background colour paired with the active theme colour
    @Override
    public void run() {
        int themeColor = ThemeSettings.activeColor;
        int colorRed = Color.red(themeColor);
        int colorGreen = Color.green(themeColor);
        int colorBlue = Color.blue(themeColor);
        // Builds a lowercase hex string with no alpha: red 255, green 87, blue 34 gives "#ff5722".
        String colorEquivalent = String.format("#%02x%02x%02x", colorRed, colorGreen, colorBlue);
        // The accent and background lists are used as parallel lists, index for index. Each match
        // overwrites backgroundColor, so the last match wins, and with no match the previous value
        // stays.
        for (int position = 0; position < ColorPalette.getAccentColors().size(); position++) {
            if (ColorPalette.getAccentColors().get(position).contains(colorEquivalent)) {
                task.outer.backgroundColor = ColorPalette.getBackgroundColors().get(position);
                System.out.println(position);
            }
        }
        task.outer.rootLayout.setBackgroundColor(Color.parseColor(task.outer.backgroundColor));
    }

}
