/*
 * Tints the seek bar's progress drawable with the host theme colour using SRC_IN, which keeps the
 * drawable's shape but replaces its colour. It then recolours the static themed player.
 * ProgressTimerTask posts it to the UI thread.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

class ProgressColorRunnable implements Runnable {
    final ProgressTimerTask timer;

    ProgressColorRunnable(ProgressTimerTask progressTimerTask) {
        timer = progressTimerTask;
    }

    @Override
    public void run() {
        timer.fragment.seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_IN));
        PlayerFragment.themedPlayer.applyColor();
    }

}
