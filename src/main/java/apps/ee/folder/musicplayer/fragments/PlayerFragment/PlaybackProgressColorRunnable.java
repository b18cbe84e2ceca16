/*
 * Runnable for PlaybackTimerTask that repaints the seek bar's progress track and, through
 * themedPlayer.applyColor, its thumb in the current theme colour. play schedules PlaybackTimerTask
 * only for remote tracks.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * Same work as ProgressColorRunnable, posted by PlaybackTimerTask.
 */
class PlaybackProgressColorRunnable implements Runnable {
    final PlaybackTimerTask timer;

    PlaybackProgressColorRunnable(PlaybackTimerTask playbackTimerTask) {
        timer = playbackTimerTask;
    }

    @Override
    public void run() {
        // SRC_IN gives the progress drawable themeColor while keeping its shape and alpha.
        timer.fragment.seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_IN));
        // Goes through the static themedPlayer, not timer.fragment, so the thumb tinted belongs to
        // the PlayerFragment created most recently in onCreate.
        PlayerFragment.themedPlayer.applyColor();
    }

}
