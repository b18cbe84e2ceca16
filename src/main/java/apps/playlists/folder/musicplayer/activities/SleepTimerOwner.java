/*
 * Reads the sleep-timer dialog's two fields and arms one timer on the home activity, with minutes
 * taking precedence when both are filled. It first clears everything pending on timerHandler, then
 * stores a new SleepTimerTimeoutRunnable in the activity. That way the song-count path also has a
 * timeout ready for the host to run when the limit is reached.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The sleep-timer dialog's Set button. Minutes start a timer on timerHandler; a number of songs
 * makes the host run the timeout after that many completed tracks.
 */
class SleepTimerOwner implements View.OnClickListener {
    final SleepTimerClickListener parent;
    final Dialog dialog;
    final EditText minutesText;
    final EditText songsText;

    SleepTimerOwner(SleepTimerClickListener parent, Dialog dialog, EditText minutesText, EditText songsText) {
        this.parent = parent;
        this.dialog = dialog;
        this.minutesText = minutesText;
        this.songsText = songsText;
    }

    @Override
    public void onClick(View view) {
        HomeActivity activity = parent.activity;
        String minutes = minutesText.getText().toString().trim();
        String songs = songsText.getText().toString().trim();
        // With both fields blank, the dialog stays open and no timer state changes.
        if (minutes.isEmpty() && songs.isEmpty()) {
            minutesText.setError("Enter minutes or songs");
            return;
        }
        // Removing every pending callback keeps an earlier minute timer from firing after the new
        // one is set.
        activity.timerHandler.removeCallbacksAndMessages(null);
        activity.sleepTimeout = new SleepTimerTimeoutRunnable(this);
        if (!minutes.isEmpty()) {
            // Example: 15 minutes gives 15 * 60000 = 900000 ms.
            activity.timerDuration = Long.parseLong(minutes) * 60000;
            activity.isTimerSet = true;
            activity.isSongTimerSet = false;
            activity.timerHandler.postDelayed(activity.sleepTimeout, activity.timerDuration);
            Toast.makeText(activity, "Sleep timer set for " + minutes + " min", Toast.LENGTH_SHORT).show();
        } else {
            activity.timerSongLimit = Integer.parseInt(songs);
            activity.isSongTimerSet = true;
            Toast.makeText(activity, "Sleep timer set for " + songs + " songs", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
