/*
 * Copies the fragment's elapsedTime pair into elapsedTimeText as first and second joined by a
 * colon, with no zero padding, so values 3 and 5 show as "3:5".
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

class ProgressElapsedTextRunnable implements Runnable {
    final ProgressTimerTask timer;

    ProgressElapsedTextRunnable(ProgressTimerTask progressTimerTask) {
        timer = progressTimerTask;
    }

    @Override
    public void run() {
        // Reads elapsedTime when this runs, not when it was posted.
        timer.fragment.elapsedTimeText.setText(timer.fragment.elapsedTime.first + ":" + timer.fragment.elapsedTime.second);
    }

}
