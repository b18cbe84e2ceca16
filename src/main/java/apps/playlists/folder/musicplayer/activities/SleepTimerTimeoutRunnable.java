/*
 * Runs when the sleep timer expires: it shows a toast, cancels the player fragment's timer if
 * there is one, removes notification id 1, and finishes the activity. The try/finally makes finish
 * run even if cancelling the notification throws.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.Toast;

class SleepTimerTimeoutRunnable implements Runnable {

    final SleepTimerOwner owner;

    SleepTimerTimeoutRunnable(SleepTimerOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.parent.activity.context, "Sleep timer timed out, closing collection",
                Toast.LENGTH_SHORT).show();
        if (owner.parent.activity.playerFragment != null && owner.parent.activity.playerFragment.timer != null) {
            owner.parent.activity.playerFragment.timer.cancel();
        }
        // The manager is stored in the shared static field before use, so other code reading
        // HomeActivity.notificationManager gets this instance.
        HomeActivity.notificationManager = (NotificationManager)
                owner.parent.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            HomeActivity.notificationManager.cancel(1); // Remove the notification
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            owner.parent.activity.finish();
        }
    }
}
