/*
 * Holds two static helpers: one converts dp to pixels with the display density, the other darkens
 * a colour.
 */
package apps.ee.folder.musicplayer.utils;

import android.content.Context;
import android.graphics.Color;

public class DensityUtils {

    public static int dpToPx(int dp, Context context) {
        // Rounded to the nearest whole pixel, so 16 dp at density 2.625 gives 42.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Each channel 25 darker, as SettingsFragment.darkenColor does for a picked colour, so the
     * status bar keeps its shade across a restart.
     */
    public static int getDarkerColor(int color) {
        // Each channel is clamped at 0, and Color.rgb sets alpha to 255, so any transparency is
        // dropped. A channel of 10 becomes 0 and one of 200 becomes 175.
        return Color.rgb(Math.max(Color.red(color) - 25, 0), Math.max(Color.green(color) - 25, 0),
                Math.max(Color.blue(color) - 25, 0));
    }
}
