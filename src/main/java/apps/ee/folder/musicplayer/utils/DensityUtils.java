package apps.ee.folder.musicplayer.utils;

import android.content.Context;
import android.graphics.Color;

public class DensityUtils {

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The same hue at 80% brightness, used for the status bar under a theme-coloured header.
     */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }
}
