/*
 * Writes elapsedTime into the label as "first:second". SeekBarListener posts it to the UI thread.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

class ElapsedTextRunnable implements Runnable {
    final SeekBarListener listener;

    ElapsedTextRunnable(SeekBarListener seekBarListener) {
        listener = seekBarListener;
    }

    @Override
    public void run() {
        listener.fragment.elapsedTimeText.setText(listener.fragment.elapsedTime.first + ":" + listener.fragment.elapsedTime.second);
    }

}
