/*
 * Filters the song list as the search text changes. Empty text restores every song. Otherwise
 * titles are matched case-insensitively against the trimmed query, and the adapter is redrawn.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.text.Editable;
import android.text.TextWatcher;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.model.SongInfo;

class SearchTextWatcher implements TextWatcher {

    final NewPlaylistFragment fragment;
    SearchTextWatcher(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // This empty check runs on the untrimmed text. A query of spaces only trims to "", which
        // every title contains, so every song is kept.
        if (charSequence.toString().equals("") ) {
            fragment.songs.clear();
            for (int j = 0; j < HomeActivity.allSongs.size(); j++) {
                fragment.songs.add(HomeActivity.allSongs.get(j));
            }
        } else {

            fragment.songs.clear();
            for (int j = 0; j < HomeActivity.allSongs.size(); j++) {
                SongInfo song = HomeActivity.allSongs.get(j);
                // Example: " Love " becomes "love" and matches "Lovely Day". A song with a null
                // title would throw here.
                if (song.getTitle().toLowerCase().contains(charSequence.toString().trim().toLowerCase() ) ) {
                    fragment.songs.add(song);
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
