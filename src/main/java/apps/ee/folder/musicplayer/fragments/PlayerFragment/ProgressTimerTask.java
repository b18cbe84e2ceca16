/*
 * Periodic timer body that posts a colour update, formats the player position into elapsedTime,
 * posts the label update and moves the seek bar.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.util.Log;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final PlayerFragment fragment;

    ProgressTimerTask(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void run() {
        // Each check guards the tick. Ready rules out buffering or preparing, isSeeking avoids
        // overriding the user's drag, and a null activity means the fragment is detached.
        if (PlayerFragment.playbackReady && !fragment.isSeeking && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ProgressColorRunnable(this));
            try {
                fragment.elapsedTime = fragment.formatTime(PlayerFragment.mediaPlayer.getCurrentPosition());
                fragment.getActivity().runOnUiThread(new ProgressElapsedTextRunnable(this));
                fragment.seekBar.setProgress(PlayerFragment.mediaPlayer.getCurrentPosition());
            } catch (Exception e) {
                Log.e("MEDIA", e.getMessage() + ":");
            }
        }
    }

}
