/*
 * Links the seek bar to the shared player. A drag sets isSeeking so the timer tasks stop moving
 * the bar, and each progress change refreshes the elapsed label on the UI thread. Releasing the
 * thumb seeks the player before the flag is cleared.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment fragment;

    SeekBarListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.elapsedTime = fragment.formatTime(progress);
        fragment.getActivity().runOnUiThread(new ElapsedTextRunnable(this));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds, because the timers fill it from getCurrentPosition.
        PlayerFragment.mediaPlayer.seekTo(seekBar.getProgress());
        if (PlayerFragment.mediaPlayer.isPlaying()) {
            PlayerFragment.mediaPlayer.start();
        }
        fragment.isSeeking = false;
    }

}
