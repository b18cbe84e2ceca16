package apps.playlists.folder.musicplayer.activities;

import android.view.View;

class HideLoaderRunnable implements Runnable {
    final HomeActivity homeActivity;

    HideLoaderRunnable(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void run() {
        // GONE also removes the loader from layout. playerFragment must exist when this runs.
        this.homeActivity.playerFragment.loaderView.setVisibility(View.GONE);
    }
}
