/*
 * Opens the system application-details settings screen for the hosting activity's package. The
 * screen is addressed by a package-scheme URI built from that package name, so the user can change
 * permissions there.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The permission Snackbar's SETTING action: opens this app's page in the system settings.
 */
class SettingsActionListener implements View.OnClickListener {
    final Activity activity;

    SettingsActionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
