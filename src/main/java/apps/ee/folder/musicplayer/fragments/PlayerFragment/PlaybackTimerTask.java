/*
 * Timer body that runs only while the player is ready, no drag is in progress and an activity is
 * attached. It posts a colour update to the UI thread, formats the player position into
 * elapsedTime, posts the label update and moves the seek bar.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.util.Log;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask {
    final PlayerFragment fragment;

    PlaybackTimerTask(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void run() {
        if (PlayerFragment.playbackReady && !fragment.isSeeking && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new PlaybackProgressColorRunnable(this));
            try {
                fragment.elapsedTime = fragment.formatTime(PlayerFragment.mediaPlayer.getCurrentPosition());
                fragment.getActivity().runOnUiThread(new PlaybackElapsedTextRunnable(this));
                fragment.seekBar.setProgress(PlayerFragment.mediaPlayer.getCurrentPosition());
            } catch (Exception e) {
                Log.e("MEDIA", e.getMessage() + ":");
            }
        }
    }

}
