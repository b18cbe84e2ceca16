/*
 * Creates a new playlist that holds just the given queue item, after rejecting a blank name or one
 * equal to an existing title. The new album is added to the shared list, the playlist recycler is
 * shown and refreshed, the dialog closes, and the playlists are saved in the background.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.QueueItem;

class CreatePlaylistFromSongClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final EditText text;
    final QueueItem queueItem;
    final Dialog dialog;

    CreatePlaylistFromSongClickListener(HomeActivity activity, EditText editText, QueueItem item,
                                        Dialog dialog) {
        this.activity = activity;
        text = editText;
        queueItem = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (text.getText().toString().trim().equals("")) { // If no name is entered,
            // show an error
            text.setError("Enter Playlist Name!");
        } else { // If a name is entered
            int isSame = 0;
            for (int i = 0; i < HomeActivity.albumList.getAlbums().size(); i++) {
                // Unlike the other create dialogs, the name is trimmed both here and when the
                // album is built, so " Mix " is rejected when "Mix" exists and is stored as "Mix"
                // otherwise.
                if (text.getText().toString().trim().equals(HomeActivity.albumList.getAlbums().get(i).getTitle())) {
                    text.setError("Playlist with same name exists!");
                    isSame = 1;
                    break;
                }
            }
            if (isSame == 0) {
                List<QueueItem> queueItems = new ArrayList<>();
                // The new playlist is seeded with only this one item, whether it is a song or a
                // video.
                queueItems.add(queueItem);
                Album albumPlaylist = new Album(queueItems, text.getText().toString().trim());
                HomeActivity.albumList.addAlbum(albumPlaylist);
                activity.playlistRecycler.setVisibility(View.VISIBLE);
                activity.emptyPlaylistsView.setVisibility(View.INVISIBLE);
                // This refreshes the adapter without a null check, so it relies on
                // playlistsAdapter already being set when this dialog is shown.
                activity.playlistsAdapter.notifyDataSetChanged();
                dialog.dismiss();

                new HomeActivity.PlaylistSaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
}
