/*
 * Handles taps on the home screen's local songs list by queuing the tapped song right after the
 * current track and then handing the row position to the home activity. The listener keeps the
 * activity taken from the loader's task at construction, and it updates shared static playback
 * state on HomeActivity before calling back.
 */
package apps.playlists.folder.musicplayer.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.ee.folder.musicplayer.listeners.ItemClickListener;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.SongInfo;

/**
 * A tap on the home local songs row queues that song after the current one and plays it. Long
 * presses are consumed without any action.
 */
class LocalListListener extends ItemClickListener {
    final HomeActivity homeActivity;

    LocalListListener(HomeInitRunnable runnable, RecyclerView recyclerView) {
        super(recyclerView);
        this.homeActivity = runnable.loadTask.homeActivity;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        SongInfo song = HomeActivity.allSongs.get(position);
        HomeActivity.insertAfterCurrent(new QueueItem(true, song, null));
        HomeActivity.selectedSong = song;
        HomeActivity.songSelected = true;
        HomeActivity.shouldRestore = false;
        HomeActivity.isPlayerHidden = false;
        // The selection flags are set before this callback, so it runs with the new song already
        // recorded.
        homeActivity.onSongSelected(position);
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        return true;
    }
}
