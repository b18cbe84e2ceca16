/*
 * Clears the activity's player-animation flag and reapplies the transparency of the player
 * fragment's snappy list once the collapse slide ends.
 */
package apps.playlists.folder.musicplayer.activities;

/**
 * Resets the player transparency once the home panel has slid back after a collapse.
 */
class ResetPlayerTransparencyOnCollapse implements Runnable {

    final HomeActivity activity;

    ResetPlayerTransparencyOnCollapse(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        // Same body as ResetPlayerTransparency; keep both in step if the reset changes.
        activity.isPlayerAnimating = false;
        // When the fragment or its list is null, the transparency step is skipped, but the
        // animation flag is still cleared.
        if (activity.playerFragment != null && activity.playerFragment.snappyRecyclerView != null) {
            activity.playerFragment.snappyRecyclerView.setTransparency();
        }
    }
}
