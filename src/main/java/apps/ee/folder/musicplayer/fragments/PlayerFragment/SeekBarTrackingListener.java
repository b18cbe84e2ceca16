/*
 * Works like SeekBarListener, but also records wall-clock times in seekStartTime and seekEndTime
 * when a drag starts and ends. Each progress change, from the user or a timer, reformats
 * elapsedTime and posts the label update.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.widget.SeekBar;

class SeekBarTrackingListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment fragment;

    SeekBarTrackingListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.elapsedTime = fragment.formatTime(progress);
        fragment.getActivity().runOnUiThread(new TrackingElapsedTextRunnable(this));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.seekStartTime = System.currentTimeMillis();
        fragment.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.seekEndTime = System.currentTimeMillis();
        PlayerFragment.mediaPlayer.seekTo(seekBar.getProgress());
        if (PlayerFragment.mediaPlayer.isPlaying()) {
            PlayerFragment.mediaPlayer.start();
        }
        // isSeeking is cleared only after seekTo, so the next timer tick reads the new position
        // instead of the old one.
        fragment.isSeeking = false;
    }

}
