/*
 * Keeps the player UI in step with MediaPlayer buffering. When buffering starts it swaps the
 * play/pause button for a spinner and clears the shared playbackReady flag, and when buffering
 * ends it does the reverse. The timer tasks read that flag before they touch the player.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.media.MediaPlayer;
import android.view.View;

class BufferingListener implements MediaPlayer.OnInfoListener {
    final PlayerFragment fragment;

    BufferingListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Only one of the spinner and the button shows at a time.
                fragment.bufferingProgress.setVisibility(View.GONE);
                fragment.playPauseButton.setVisibility(View.VISIBLE);
                PlayerFragment.playbackReady = true;
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                fragment.bufferingProgress.setVisibility(View.VISIBLE);
                fragment.playPauseButton.setVisibility(View.GONE);
                PlayerFragment.playbackReady = false;
                return true;
            // Other info codes also return true, so they count as handled, with no change to the
            // UI.
            default:
                return true;
        }
    }

}
