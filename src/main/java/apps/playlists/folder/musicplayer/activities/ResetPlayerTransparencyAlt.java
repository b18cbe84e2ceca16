package apps.playlists.folder.musicplayer.activities;

/**
 * Transparency reset lambda (duplicate)
 */
class ResetPlayerTransparencyAlt implements Runnable {

    final HomeActivity activity;

    ResetPlayerTransparencyAlt(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        // Same body as ResetPlayerTransparency; keep both in step if the reset changes.
        activity.isPlayerAnimating = false;
        if (activity.playerFragment != null && activity.playerFragment.snappyRecyclerView != null) {
            activity.playerFragment.snappyRecyclerView.setTransparency();
        }
    }
}
