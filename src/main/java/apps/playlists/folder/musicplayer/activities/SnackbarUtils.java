package apps.playlists.folder.musicplayer.activities;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;

public class SnackbarUtils {
    /**
     * Duration 0 is Snackbar.LENGTH_LONG. Text colour -1 is opaque white (0xFFFFFFFF). Failures
     * are only logged.
     */
    public static void showLongSnackbar(Activity activity, String message) {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, 0);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(-1);
            snackbar.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as the long version but with -1, which is Snackbar.LENGTH_SHORT.
     */
    public static void showShortSnackbar(Activity activity, String message) {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, -1);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(-1);
            snackbar.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
