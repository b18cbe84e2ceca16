package apps.playlists.folder.musicplayer.activities;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final HomeActivity homeActivity;

    HideProgressRunnable(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void run() {
        // GONE also removes the bar from layout. playerFragment must exist when this runs.
        this.homeActivity.playerFragment.progressBar.setVisibility(View.GONE);
    }
}
