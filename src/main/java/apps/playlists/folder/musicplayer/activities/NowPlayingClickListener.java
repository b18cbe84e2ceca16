package apps.playlists.folder.musicplayer.activities;

import android.view.View;

class NowPlayingClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    NowPlayingClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void onClick(View v) {
        // Opens the player only when the queue has tracks. The bar is then hidden with INVISIBLE
        // and keeps its space.
        if (HomeActivity.playQueue != null && HomeActivity.playQueue.getTracks().size() > 0) {
            this.homeActivity.openPlayer(HomeActivity.queuePosition);
            this.homeActivity.nowPlayingBar.setVisibility(View.INVISIBLE);
        }
    }
}
