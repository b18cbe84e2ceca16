package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.media.MediaPlayer;

/**
 * Shows or hides the buffering spinner and swaps it with the play/pause button while playback
 * stalls.
 */
class BufferingListener implements MediaPlayer.OnInfoListener {
    final PlayerFragment fragment;

    BufferingListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    // 701 = buffering started, 702 = buffering finished
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case 702:
                // 8 is View.GONE and 0 is View.VISIBLE, so only one of the spinner and the button
                // shows at a time.
                fragment.bufferingProgress.setVisibility(8);
                fragment.playPauseButton.setVisibility(0);
                // The progress timers skip their updates while playbackReady is false.
                PlayerFragment.playbackReady = true;
                return true;
            case 701:
                fragment.bufferingProgress.setVisibility(0);
                fragment.playPauseButton.setVisibility(8);
                PlayerFragment.playbackReady = false;
                return true;
            default:
                return true;
        }
    }

}
