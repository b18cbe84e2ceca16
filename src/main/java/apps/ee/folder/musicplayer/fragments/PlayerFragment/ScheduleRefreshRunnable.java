package apps.ee.folder.musicplayer.fragments.PlayerFragment;

class ScheduleRefreshRunnable implements Runnable {
    final PlayerFragment fragment;

    ScheduleRefreshRunnable(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    // Runs the refresh task and reschedules itself every 400 ms
    @Override
    public void run() {
        fragment.new RefreshTask().execute();
        // Reposts fragment.refreshRunnable rather than this instance, so the loop follows whatever
        // that field holds.
        fragment.refreshHandler.postDelayed(fragment.refreshRunnable, 400);
    }

}
