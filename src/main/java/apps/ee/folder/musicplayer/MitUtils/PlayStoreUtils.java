/*
 * Opens a package's store listing. It tries a market: link first and falls back to the same
 * listing over https when no installed app handles market links.
 */
package apps.ee.folder.musicplayer.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class PlayStoreUtils {

    /**
     * Opens the store app's page for the package, or the web page when no app takes market links.
     */
    public static void openAppPage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity takes market: URIs. This second startActivity is not
            // wrapped, so any failure from it reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
