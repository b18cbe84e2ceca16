/*
 * Tap handler for the album grid. ItemClickListener turns touches on the RecyclerView into
 * position callbacks, and a tap asks the HomeActivity host to show the album at that position.
 * Both callbacks return true, marking the gesture as handled.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.ee.folder.musicplayer.listeners.ItemClickListener;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * A tap opens the songs of the album at that position of HomeActivity.albums. Long presses are
 * consumed without any action.
 */
class AlbumItemTouchListener extends ItemClickListener {
    final AlbumFragment fragment;

    AlbumItemTouchListener(AlbumFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    /**
     * The position is applied to HomeActivity.albums rather than to the adapter, so the two lists
     * must stay in step or the wrong album opens.
     */
    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        ((HomeActivity) fragment.getActivity()).showAlbum(HomeActivity.albums.get(position));
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        return true;
    }
}
