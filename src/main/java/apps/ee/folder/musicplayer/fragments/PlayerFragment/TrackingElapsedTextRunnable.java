/*
 * Writes the fragment's elapsedTime into elapsedTimeText as first and second joined by a colon,
 * reaching the fragment through the SeekBarTrackingListener it holds.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

class TrackingElapsedTextRunnable implements Runnable {
    final SeekBarTrackingListener listener;

    TrackingElapsedTextRunnable(SeekBarTrackingListener seekBarTrackingListener) {
        listener = seekBarTrackingListener;
    }

    @Override
    public void run() {
        // Sets elapsedTimeText from elapsedTime as it stands when this runs.
        listener.fragment.elapsedTimeText.setText(listener.fragment.elapsedTime.first + ":" + listener.fragment.elapsedTime.second);
    }

}
