package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.media.MediaPlayer;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayerFragment fragment;

    CompletionListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Set first; PreparedListener clears it when the next source is ready.
        PlayerFragment.trackEnded = true;
        // Both branches show replay icons and set replayPending, then tell the host the track
        // ended so its onComplete picks replay, next track or stop from the repeat mode.
        if (HomeActivity.startPaused) {
            fragment.playPauseButton.setImageResource(R.drawable.ic_replay_player);
            fragment.miniPlayPauseButton.setImageResource(R.drawable.ic_replay_splayer);
            PlayerFragment.replayPending = true;
            fragment.callback.onComplete();
            return;
        }
        fragment.miniPlayPauseButton.setImageResource(R.drawable.ic_replay_splayer);
        fragment.playPauseButton.setImageResource(R.drawable.ic_replay_player);
        PlayerFragment.replayPending = true;
        fragment.callback.onComplete();
    }

}
