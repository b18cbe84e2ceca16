/*
 * Negative button of the update dialog. It records the current time and sets the remind-later
 * flag, which VersionResponseListener uses to hold the dialog back for seven days.
 */
package apps.playlists.folder.musicplayer.activities;

import android.content.DialogInterface;

import apps.ee.folder.musicplayer.PrefsManager;

final class RemindLaterListener implements DialogInterface.OnClickListener {
    RemindLaterListener() {
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // A date is recorded only while firstLaunchDate is still zero, so pressing the button
        // again in the same run does not restart the wait.
        if (SplashActivity.firstLaunchDate == 0) {
            SplashActivity.firstLaunchDate = System.currentTimeMillis();
            PrefsManager.getInstance().putLong(AppConstants.DATE_FIRST_LAUNCH_KEY, SplashActivity.firstLaunchDate);
            PrefsManager.getInstance().putBoolean(AppConstants.REMIND_LATER_KEY, true);
        }
        dialogInterface.dismiss();
    }
}
