package apps.ee.folder.musicplayer.fragments.PlayerFragment;

class RemainingTextRunnable implements Runnable {
    final SeekBarTrackingListener listener;

    RemainingTextRunnable(SeekBarTrackingListener seekBarTrackingListener) {
        listener = seekBarTrackingListener;
    }

    @Override
    public void run() {
        // Sets elapsedTimeText from elapsedTime as it stands when this runs.
        listener.fragment.elapsedTimeText.setText((String) listener.fragment.elapsedTime.first + ":" + ((String) listener.fragment.elapsedTime.second));
    }

}
