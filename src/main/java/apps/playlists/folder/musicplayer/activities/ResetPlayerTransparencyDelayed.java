package apps.playlists.folder.musicplayer.activities;

/**
 * Resets the player transparency a moment after the art slider snaps to a track.
 */
class ResetPlayerTransparencyDelayed implements Runnable {

    final HomeActivity activity;

    ResetPlayerTransparencyDelayed(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        // The flag is cleared first and always; only the transparency update depends on the
        // fragment and view existing.
        activity.isPlayerAnimating = false;
        if (activity.playerFragment != null && activity.playerFragment.snappyRecyclerView != null) {
            activity.playerFragment.snappyRecyclerView.setTransparency();
        }
    }
}
