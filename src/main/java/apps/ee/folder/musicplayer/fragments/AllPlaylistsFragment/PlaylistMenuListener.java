/*
 * Carries out the long-press popup menu choices for one playlist row, picking the action by the
 * chosen item's title text. Each branch works on HomeActivity's static albumList, playQueue and
 * queue state at the position stored when the menu opened, then hands control back through the
 * fragment's listener or adapters.
 */
package apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment;

import android.os.AsyncTask;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.QueueItem;

class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener
    {
        final PlaylistTouchListener owner;
        /**
         * Captured when the menu opens and used as an index into albumList's albums at click
         * time.
         */
        final int position;

        PlaylistMenuListener(PlaylistTouchListener owner, int position)
        {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            // Play replaces the queue with the album's tracks in order and restarts at index 0
            // before telling the host; a 4-track album leaves a 4-item queue at position 0.
            if (item.getTitle().equals("Play")) {
                HomeActivity.currentPlaylist = HomeActivity.albumList.getAlbums().get(position);
                int songCnt = HomeActivity.currentPlaylist.getTracks().size();
                HomeActivity.playQueue.getTracks().clear();
                for (int track = 0; track < songCnt; track++) {
                    HomeActivity.playQueue.addTrack(HomeActivity.currentPlaylist.getTracks().get(track));
                }
                HomeActivity.queuePosition = 0;
                owner.fragment.listener.onPlayRequested();

            } else if (item.getTitle().equals("Add to Queue")) {
                // Tracks are appended after the existing queue and queuePosition is left as it
                // was.
                Album selectedAlbum = HomeActivity.albumList.getAlbums().get(position);
                for (QueueItem queueItem : selectedAlbum.getTracks()) {
                    HomeActivity.playQueue.addTrack(queueItem);
                }
            } else if (item.getTitle().equals("Delete")) {
                // The album is removed before the adapters are notified so their counts match the
                // list, and saving the playlists runs as a task on the thread pool rather than on
                // the click thread.
                HomeActivity.albumList.getAlbums().remove(position);
                if (null != owner.fragment.adapter) {
                    owner.fragment.adapter.notifyItemRemoved(position);
                }
                if (HomeActivity.albumList.getAlbums().size() == 0) {
                    owner.fragment.emptyContent.setVisibility(View.VISIBLE);
                }
                new HomeActivity.PlaylistSaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                owner.fragment.homeActivity.playlistsAdapter.notifyItemRemoved(position);
            } else if (item.getTitle().equals("Rename")) {
                HomeActivity.selectedPlaylistIndex = position;
                owner.fragment.listener.onRenameRequested();
            }
            return true;
        }
    }
