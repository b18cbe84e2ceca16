/*
 * Calls setTransparency on the queue view, reaching it through the ShuffleClickListener that
 * schedules this runnable after a shuffle change.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

class TransparencyRunnable implements Runnable {
    final ShuffleClickListener shuffleListener;

    TransparencyRunnable(ShuffleClickListener shuffleClickListener) {
        shuffleListener = shuffleClickListener;
    }

    @Override
    public void run() {
        shuffleListener.fragment.snappyRecyclerView.setTransparency();
    }

}
