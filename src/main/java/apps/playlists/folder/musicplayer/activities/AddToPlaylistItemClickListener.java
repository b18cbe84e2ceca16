/*
 * Handles a tap on one playlist in the add-to-playlist dialog by looking up that playlist in the
 * shared static album list and checking whether the pending queue item is already in it. Songs
 * (isSelected true) are matched by file path and videos by stream URL, and a song never matches a
 * video. If the item is new, it is appended, the playlist recycler is shown and refreshed, all
 * playlists are saved on the thread pool through PlaylistSaveTask, and the dialog closes. If it is
 * a duplicate, only a toast appears and the dialog stays open.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.QueueItem;

class AddToPlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;
    final QueueItem queueItem;
    final Dialog dialog;

    AddToPlaylistItemClickListener(HomeActivity homeActivity, QueueItem item, Dialog dialog) {
        activity = homeActivity;
        queueItem = item;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes albumList.getAlbums() directly, so the dialog list must show playlists in
        // the same order.
        Album albumPlaylist = HomeActivity.albumList.getAlbums().get(position);
        boolean present = false; // Whether the track is present or not in the selected playlist
        int i;
        QueueItem addedQueueItem;
        // An empty playlist skips the scan, so present stays false and the item is always added.
        if (albumPlaylist.getTracks().size() == 0) {
            present = false;
        } else {
            for (i = 0; i < albumPlaylist.getTracks().size(); i++) {
                // isSelected marks a song rather than a video, so it picks which key (file path or
                // stream URL) the scan compares.
                if (queueItem.isSelected()) { // If we are adding a song to the playlist
                    addedQueueItem = albumPlaylist.getTracks().get(i);
                    if (addedQueueItem.isSelected()) {
                        if (queueItem.getSong().getFilePath()
                                .equals(
                                        addedQueueItem.getSong().getFilePath())) {
                            present = true;
                            break;
                        } else {
                            // Each non-matching track resets present to false, and only the break
                            // after a match keeps it true. For example, adding songA to [songA,
                            // videoB] matches at i=0 and stops with true. Adding songC gets false
                            // at i=0 (the path differs) and false at i=1 (a video), so it is
                            // added.
                            present = false;
                        }
                    } else {
                        present = false;
                    }
                } else { // If we are adding a video to the playlist
                    addedQueueItem = albumPlaylist.getTracks().get(i);
                    if (addedQueueItem.isSelected()) {
                        present = false;
                    } else {
                        if (queueItem.getRemote()
                                .getStreamUrl()
                                .equals(
                                        addedQueueItem.getRemote().getStreamUrl())) {
                            present = true;
                            break;
                        } else {
                            present = false;
                        }
                    }
                }
            }
        }
        if (!present) { // If song / video is not present in the list
            albumPlaylist.addTrack(queueItem);
            activity.playlistRecycler.setVisibility(View.VISIBLE);
            activity.emptyPlaylistsView.setVisibility(View.INVISIBLE);
            activity.playlistsAdapter.notifyDataSetChanged();
            Toast.makeText(activity.context, "Added to Playlist : " + albumPlaylist.getTitle(),
                    Toast.LENGTH_SHORT).show();

            // The save starts after the in-memory add, so the persisted playlists include the new
            // track.
            new HomeActivity.PlaylistSaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            dialog.dismiss();
        } else { // If song / video is already present in the list
            // The dialog is left open so the user can pick another playlist.
            Toast.makeText(activity.context, "Song already present in Playlist", Toast.LENGTH_SHORT).show();
        }
    }
}
