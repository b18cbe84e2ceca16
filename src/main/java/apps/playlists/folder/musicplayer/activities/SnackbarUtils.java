/*
 * Shows a message as a snackbar on the activity's content root with white text, in either a long
 * or a short duration. The text view is found through the design library's snackbar_text id and
 * cast to TextView.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;

public class SnackbarUtils {
    /**
     * White text on a long snackbar. Failures are only logged.
     */
    public static void showLongSnackbar(Activity activity, String message) {
        // Any exception from the view lookup, the cast or show is printed, and the message is then
        // not shown.
        try {
            // android.R.id.content is the root view that holds the activity's layout, so the
            // snackbar attaches to whatever layout the activity has set.
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as the long version but with Snackbar.LENGTH_SHORT.
     */
    public static void showShortSnackbar(Activity activity, String message) {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
