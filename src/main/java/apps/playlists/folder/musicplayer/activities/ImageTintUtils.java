/*
 * Tints an ImageView's drawable by multiplying its pixels with the given colour. A null view is
 * ignored.
 */
package apps.playlists.folder.musicplayer.activities;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ImageTintUtils {
    public static void tintImage(ImageView imageView, int color) {
        if (imageView != null) {
            imageView.getDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }
}
