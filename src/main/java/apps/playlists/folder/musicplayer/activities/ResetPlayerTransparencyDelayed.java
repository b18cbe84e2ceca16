package apps.playlists.folder.musicplayer.activities;

/**
 * Delayed transparency reset lambda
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
