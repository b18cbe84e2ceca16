/*
 * Plays a track picked from the home recents list without adding a duplicate queue entry. A linear
 * scan of the play queue looks for a matching track with HomeActivity.sameTrack. A match only
 * moves the queue position, while a miss inserts the recents entry after the current track. Either
 * way the home activity is then asked to play.
 */
package apps.playlists.folder.musicplayer.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import apps.ee.folder.musicplayer.listeners.ItemClickListener;
import apps.ee.folder.musicplayer.model.QueueItem;

/**
 * A tap on the home recents row plays that track: from its place in the play queue when it is
 * already there, otherwise inserted after the current one. Long presses are consumed without any
 * action.
 */
class RecentsListListener extends ItemClickListener {
    final HomeActivity homeActivity;

    RecentsListListener(HomeInitRunnable runnable, RecyclerView recyclerView) {
        super(recyclerView);
        this.homeActivity = runnable.loadTask.homeActivity;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        QueueItem item = HomeActivity.recentSongs.get(position);
        int index = indexInQueue(item);
        // Example: with queue [A, B, C] and B tapped, index is 1, so the queue position becomes 1
        // and nothing is inserted.
        if (index >= 0) {
            HomeActivity.queuePosition = index;
        } else {
            HomeActivity.insertAfterCurrent(item);
        }
        homeActivity.onPlayRequested();
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        return true;
    }

    /**
     * The queued track's index, or -1 when the item is not queued.
     */
    private static int indexInQueue(QueueItem item) {
        // When the queue holds the same track more than once, the first match wins.
        List<QueueItem> tracks = HomeActivity.playQueue.getTracks();
        for (int i = 0; i < tracks.size(); i++) {
            if (HomeActivity.sameTrack(tracks.get(i), item)) {
                return i;
            }
        }
        return -1;
    }
}
