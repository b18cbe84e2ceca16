/*
 * Toggles a song's membership in HomeActivity.selectedSongs when its row is tapped, updates the
 * fragment's count and label, and flips the row's checkbox.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.listeners.ItemClickListener;
import apps.ee.folder.musicplayer.model.SongInfo;

class SongSelectListener extends ItemClickListener {

    final NewPlaylistFragment fragment;
    SongSelectListener(NewPlaylistFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, long id) {


        // The position indexes the filtered list the adapter shows, not allSongs.
        SongInfo song = fragment.songs.get(position);

        if (HomeActivity.selectedSongs.contains(song) ) {
            HomeActivity.selectedSongs.remove(song);
            // The count moves with each add or remove. Example: selecting two songs and
            // deselecting one leaves 1.
            fragment.selectedCount--;
        }
        else {
            HomeActivity.selectedSongs.add(song);
            fragment.selectedCount++;
        }

        fragment.selectedCountText.setText(String.valueOf(fragment.selectedCount) + " selected" );

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.is_selected_checkbox);
        // The checkbox flips at once for visual feedback. The rebind below then sets it again from
        // selectedSongs.
        checkBox.setChecked(!checkBox.isChecked() );


        fragment.adapter.notifyItemChanged(position);


        return false;
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
