/*
 * Clears isPlayerAnimating and, only when the player fragment and its snappy recycler view both
 * exist, calls setTransparency. The null checks let it run even after those views are gone.
 */
package apps.playlists.folder.musicplayer.activities;

/**
 * Resets the player transparency once the player has slid open.
 */
class ResetPlayerTransparency implements Runnable {

    final HomeActivity activity;

    ResetPlayerTransparency(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        activity.isPlayerAnimating = false;
        if (activity.playerFragment != null && activity.playerFragment.snappyRecyclerView != null) {
            activity.playerFragment.snappyRecyclerView.setTransparency();
        }
    }
}
