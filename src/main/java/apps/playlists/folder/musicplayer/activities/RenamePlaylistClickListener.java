/*
 * Renames the playlist at HomeActivity.selectedPlaylistIndex, after rejecting a blank name or one
 * equal to any existing title. It then updates that row in the adapter, notifies the all-playlists
 * fragment, and refreshes the open playlist view. Finally it saves all playlists in the background
 * and dismisses the dialog.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment.AllPlaylistsFragment;
import apps.ee.folder.musicplayer.fragments.ViewPlaylistFragment.ViewPlaylistFragment;
import apps.ee.folder.musicplayer.model.Album;

class RenamePlaylistClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final EditText text;
    final Dialog dialog;

    RenamePlaylistClickListener(HomeActivity homeActivity, EditText editText, Dialog dialog) {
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
                // The playlist being renamed is also in this list, so entering its current name
                // unchanged is reported as a duplicate.
                if (text.getText().toString().equals(HomeActivity.albumList.getAlbums().get(i).getTitle())) {
                    text.setError("Playlist with same name exists!");
                    isSame = 1;
                    break;
                }
            }
            if (isSame == 0) {
                // selectedPlaylistIndex must point at an existing playlist, and the same index is
                // used for the adapter row and the fragment notice below.
                HomeActivity.albumList.getAlbums().get(HomeActivity.selectedPlaylistIndex).setTitle(text.getText().toString());
                if (activity.playlistsAdapter != null) {
                    activity.playlistsAdapter.notifyItemChanged(HomeActivity.selectedPlaylistIndex);
                }

                AllPlaylistsFragment allPlaylistsFragment = (AllPlaylistsFragment)
                        activity.fragmentManager.findFragmentByTag("allPlaylists");
                if (allPlaylistsFragment != null) {
                    allPlaylistsFragment.onPlaylistChanged(HomeActivity.selectedPlaylistIndex);
                }

                // When isPlaylistOpen is true, a fragment tagged "playlist" is assumed to be
                // registered, because refresh is called on it without a null check.
                if (HomeActivity.isPlaylistOpen) {
                    ViewPlaylistFragment playlistFragment = (ViewPlaylistFragment)
                            activity.fragmentManager.findFragmentByTag("playlist");
                    playlistFragment.refresh();
                }

                new HomeActivity.PlaylistSaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                dialog.dismiss();
            }
        }
    }
}
