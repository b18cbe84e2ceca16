/*
 * Cancels both sleep-timer modes from the timer dialog by clearing the time and song-count flags
 * and limits on the activity, removing every pending callback and message on timerHandler,
 * confirming with a toast, and closing the dialog.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class CancelTimerClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final Dialog dialog;

    CancelTimerClickListener(HomeActivity homeActivity, Dialog dialog) {
        activity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.isTimerSet = false;
        activity.isSongTimerSet = false;
        activity.timerSongLimit = 0;
        activity.timerDuration = 0;
        activity.timerHandler.removeCallbacksAndMessages(null);
        Toast.makeText(activity.context, "Timer removed", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
