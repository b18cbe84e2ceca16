/*
 * Tap handler for the artist list that reuses the album screen. A tap wraps the artist's name and
 * songs in a SongGroup and hands it to HomeActivity.showAlbum. Long presses return true and do
 * nothing.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.ee.folder.musicplayer.listeners.ItemClickListener;
import apps.ee.folder.musicplayer.model.NamedSongList;
import apps.ee.folder.musicplayer.model.SongGroup;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * A tap shows the artist's songs in the album view, as a SongGroup named after the artist. Long
 * presses are consumed without any action.
 */
class ArtistItemTouchListener extends ItemClickListener {
    final ArtistFragment fragment;

    ArtistItemTouchListener(ArtistFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // The position indexes HomeActivity.artistList, and a new SongGroup is built on each tap.
        NamedSongList artist = HomeActivity.artistList.get(position);
        ((HomeActivity) fragment.getActivity()).showAlbum(new SongGroup(artist.getName(), artist.getSongs()));
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        return true;
    }
}
