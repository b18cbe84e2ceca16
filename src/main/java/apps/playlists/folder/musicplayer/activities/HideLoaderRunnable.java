package apps.playlists.folder.musicplayer.activities;

class HideLoaderRunnable implements Runnable {
    final HomeActivity homeActivity;

    HideLoaderRunnable(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void run() {
        // GONE (8) also removes the loader from layout. playerFragment must exist when this runs.
        this.homeActivity.playerFragment.loaderView.setVisibility(8);
    }
}
