/*
 * Empties the search box and puts the full song list back into the fragment's list, then redraws
 * it.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

class ClearSearchClickListener implements View.OnClickListener {

    final NewPlaylistFragment fragment;
    ClearSearchClickListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard();
        // Setting the text to empty also fires SearchTextWatcher, which refills the list the same
        // way.
        fragment.searchEditText.setText("");
        // The list is refilled in place, not replaced, because the adapter holds this same list
        // object.
        fragment.songs.clear();
        for (int i = 0; i < HomeActivity.allSongs.size(); i++) {
            fragment.songs.add(HomeActivity.allSongs.get(i));
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
