/*
 * Saves the current play queue as a new named playlist after rejecting a blank name or one equal
 * to an existing title. The new album is added to the shared list, the playlist recycler is shown
 * and refreshed, a background save starts, and a toast confirms before the dialog closes.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import apps.ee.folder.musicplayer.model.Album;

class SaveQueueAsPlaylistClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final EditText text;
    final Dialog dialog;

    SaveQueueAsPlaylistClickListener(HomeActivity homeActivity, EditText editText,
                                     Dialog dialog) {
        activity = homeActivity;
        text = editText;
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
                // The blank check trims, but this comparison uses the raw, case-sensitive text, so
                // trailing spaces make a name count as new.
                if (text.getText().toString().equals(HomeActivity.albumList.getAlbums().get(i).getTitle())) {
                    text.setError("Playlist with same name exists!");
                    isSame = 1;
                    break;
                }
            }
            if (isSame == 0) {
                Album playlistAlbum = new Album(text.getText().toString());
                // An empty queue still produces a playlist, with no tracks.
                for (int i = 0; i < HomeActivity.playQueue.getTracks().size(); i++) {
                    // All the queued Songs / Videos get added to the playlist
                    playlistAlbum.getTracks().add(HomeActivity.playQueue.getTracks().get(i));
                }
                HomeActivity.albumList.addAlbum(playlistAlbum);
                activity.playlistRecycler.setVisibility(View.VISIBLE);
                activity.emptyPlaylistsView.setVisibility(View.INVISIBLE);
                activity.playlistsAdapter.notifyDataSetChanged();
                new HomeActivity.PlaylistSaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                Toast.makeText(activity, "Queue saved!", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }
}
