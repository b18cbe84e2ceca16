/*
 * Creates a named playlist from the songs in HomeActivity.selectedSongs when the dialog's confirm
 * view is clicked. It rejects a blank name or one equal to an existing title, then wraps each
 * selected song as a song QueueItem, adds the album, and empties the selection. It then refreshes
 * whichever playlist views exist, saves in the background, dismisses the dialog and goes back.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment.AllPlaylistsFragment;
import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.QueueItem;

class CreatePlaylistClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final EditText text;
    final Dialog dialog;

    CreatePlaylistClickListener(HomeActivity homeActivity, EditText editText, Dialog dialog) {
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
                // The blank check trims, but this comparison uses the raw text and is
                // case-sensitive, so "Mix " and "mix" are both accepted next to an existing "Mix".
                if (text.getText().toString().equals(HomeActivity.albumList.getAlbums().get(i).getTitle())) {
                    text.setError("Playlist with same name exists!");
                    isSame = 1;
                    break;
                }
            }
            if (isSame == 0) {
                Album playlistAlbum = new Album(text.getText().toString());
                for (int i = 0; i < HomeActivity.selectedSongs.size(); i++) {
                    // All the selected songs get added to the playlist
                    QueueItem item = new QueueItem(true, HomeActivity.selectedSongs.get(i), null);
                    playlistAlbum.getTracks().add(item);
                }
                HomeActivity.albumList.addAlbum(playlistAlbum);
                // The selection is cleared only after it has been copied, so the next playlist
                // starts from an empty selection.
                HomeActivity.selectedSongs.clear();

                // The adapter may not exist yet, so the recycler refresh happens only when it
                // does.
                if (activity.playlistsAdapter != null) {
                    activity.playlistsAdapter.notifyDataSetChanged();
                    if (HomeActivity.albumList.getAlbums().size() > 0) {
                        activity.playlistRecycler.setVisibility(View.VISIBLE);
                        activity.emptyPlaylistsView.setVisibility(View.INVISIBLE);
                    }
                }

                AllPlaylistsFragment allPlaylistsFragment = (AllPlaylistsFragment)
                        activity.fragmentManager.findFragmentByTag("allPlaylists");
                // The all-playlists fragment is refreshed only if one is registered under the
                // "allPlaylists" tag.
                if (allPlaylistsFragment != null) {
                    allPlaylistsFragment.refreshPlaylists();
                }

                new HomeActivity.PlaylistSaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                dialog.dismiss();
                activity.onBackPressed();
            }
        }
    }
}
