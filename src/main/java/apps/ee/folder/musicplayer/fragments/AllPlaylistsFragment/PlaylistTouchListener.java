/*
 * Routes gestures on playlist rows: a tap reports the row position to the host through
 * PlaylistActionListener, and a long press opens the playlist_popup menu, whose choices
 * PlaylistMenuListener handles.
 */
package apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.listeners.ItemClickListener;

class PlaylistTouchListener extends ItemClickListener
    {
        final AllPlaylistsFragment fragment;

        PlaylistTouchListener(AllPlaylistsFragment fragment, RecyclerView recyclerView)
        {
            super(recyclerView);
            this.fragment = fragment;
        }

        @Override
        public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {

            fragment.listener.onPlaylistSelected(position);
            return true;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

        }

        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
            // Anchoring to the pressed row's view places the popup beside that row.
            PopupMenu popupMenu = new PopupMenu(fragment.getContext(), view);
            popupMenu.getMenuInflater().inflate(R.menu.playlist_popup, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PlaylistMenuListener(this,position));
            popupMenu.show();
            // Returning true consumes the long press so it is not also handled as a tap.
            return true;
        }
    }
