/*
 * Runs when the shared MediaPlayer has prepared a track. It resets the ended and requested flags,
 * marks playback ready for the timer tasks, and notifies the callback. It shows the mini button
 * with a play or pause icon chosen by HomeActivity.startPaused. It then hides the spinner, shows
 * the controls, moves the queue view to the current position, and starts the host's playback info
 * and state tasks on the thread pool.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayerFragment fragment;

    PreparedListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Cleared here so the ended state that CompletionListener set does not carry over into the
        // new track.
        PlayerFragment.trackEnded = false;
        fragment.playRequested = false;
        PlayerFragment.playbackReady = true;
        fragment.callback.onPlayerPrepared();
        if (HomeActivity.startPaused) {
            fragment.miniPlayPauseButton.setVisibility(View.VISIBLE);
            fragment.miniPlayPauseButton.setImageResource(R.drawable.ic_play_splayer);
        } else {
            fragment.miniPlayPauseButton.setVisibility(View.VISIBLE);
            fragment.miniPlayPauseButton.setImageResource(R.drawable.ic_pause_splayer);
        }
        fragment.togglePlayback();
        fragment.togglePlayback();
        fragment.togglePlayback();
        fragment.bufferingProgress.setVisibility(View.GONE);
        fragment.playPauseButton.setVisibility(View.VISIBLE);
        fragment.playerControls.setVisibility(View.VISIBLE);
        fragment.snappyRecyclerView.setCurrentPosition(HomeActivity.queuePosition);
        fragment.snappyRecyclerView.setTransparency();
        new HomeActivity.PlaybackInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new HomeActivity.PlaybackStateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
