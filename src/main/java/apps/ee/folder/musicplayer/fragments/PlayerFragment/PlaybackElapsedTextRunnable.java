/*
 * Writes the player's elapsed time as minutes, a colon and seconds into its text view. It is run
 * from PlaybackTimerTask, and elapsedTime ("2", "05") shows as "2:05".
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

class PlaybackElapsedTextRunnable implements Runnable {
    final PlaybackTimerTask timer;

    PlaybackElapsedTextRunnable(PlaybackTimerTask playbackTimerTask) {
        timer = playbackTimerTask;
    }

    @Override
    public void run() {
        // Reads elapsedTime on the UI thread when this runs, so the latest value shows.
        timer.fragment.elapsedTimeText.setText(timer.fragment.elapsedTime.first + ":" + timer.fragment.elapsedTime.second);
    }

}
