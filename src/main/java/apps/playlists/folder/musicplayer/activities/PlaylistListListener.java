/*
 * Routes a tap on the home playlists list to the home activity by row position. The activity
 * reference is read from the loader's task when the listener is built, so that task must already
 * hold it.
 */
package apps.playlists.folder.musicplayer.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.ee.folder.musicplayer.listeners.ItemClickListener;

/**
 * A tap on the home playlists row opens that playlist. Long presses are consumed without any
 * action.
 */
class PlaylistListListener extends ItemClickListener {
    final HomeActivity homeActivity;

    PlaylistListListener(HomeInitRunnable runnable, RecyclerView recyclerView) {
        super(recyclerView);
        this.homeActivity = runnable.loadTask.homeActivity;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // The adapter position is passed through unchanged, with no lookup here.
        homeActivity.onPlaylistSelected(position);
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        return true;
    }
}
