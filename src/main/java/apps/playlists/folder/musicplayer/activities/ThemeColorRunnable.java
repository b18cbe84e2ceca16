/*
 * Looks up the accent colour paired with the header's current background colour, paints the accent
 * view with it, then posts the activity's colorRunnable again after 400 ms.
 */
package apps.playlists.folder.musicplayer.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import apps.ee.folder.musicplayer.theme.ThemeColors;

class ThemeColorRunnable implements Runnable {
    final HomeActivity homeActivity;

    ThemeColorRunnable(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void run() {
        int i = 0;
        // A background that is not a ColorDrawable reads as colour 0.
        int color = HomeActivity.headerLayout.getBackground() instanceof ColorDrawable ? ((ColorDrawable) HomeActivity.headerLayout.getBackground()).getColor() : 0;
        // Formats the colour as lowercase #rrggbb without alpha; for example, red 255, green 87
        // and blue 34 give #ff5722.
        String headerColor = String.format("#%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color));
        // Picks the colour paired with the current header colour
        while (i < ThemeColors.getPrimaryColors().size()) {
            // The match uses contains rather than equals and the loop never breaks, so the last
            // matching entry's accent wins. With no match, accentColor keeps its earlier value.
            if (ThemeColors.getPrimaryColors().get(i).contains(headerColor)) {
                this.homeActivity.accentColor = ThemeColors.getAccentColors().get(i);
                System.out.println(i);
            }
            i++;
        }
        // parseColor requires accentColor to hold a valid colour string at this point.
        this.homeActivity.accentView.setBackgroundColor(Color.parseColor(this.homeActivity.accentColor));
        this.homeActivity.mHandler.postDelayed(this.homeActivity.colorRunnable, 400);
    }
}
