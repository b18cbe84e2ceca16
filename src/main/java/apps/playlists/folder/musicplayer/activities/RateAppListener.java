/*
 * Positive button of the update dialog. It clears the remind-later flag, opens the store page for
 * the running package name through PlayStoreUtils, then dismisses the dialog.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Activity;
import android.content.DialogInterface;

import apps.ee.folder.musicplayer.MitUtils.PlayStoreUtils;
import apps.ee.folder.musicplayer.PrefsManager;

final class RateAppListener implements DialogInterface.OnClickListener {
    final Activity activity;

    RateAppListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // With the flag cleared, the next version check that reports an update shows the dialog
        // again without the seven-day wait.
        PrefsManager.getInstance().putBoolean(AppConstants.REMIND_LATER_KEY, false);
        PlayStoreUtils.openAppPage(this.activity, this.activity.getPackageName());
        dialogInterface.dismiss();
    }
}
