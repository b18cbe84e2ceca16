/*
 * Turns taps on folder rows into folder selections by passing the tapped row's position to the
 * fragment's FolderSelectedListener, while long presses are consumed with no action.
 */
package apps.ee.folder.musicplayer.fragments.AllFoldersFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.ee.folder.musicplayer.listeners.ItemClickListener;

class FolderTouchListener extends ItemClickListener
    {
        final FolderFragment fragment;

        FolderTouchListener(FolderFragment fragment, RecyclerView recyclerView)
        {
            super(recyclerView);
            this.fragment = fragment;
        }

        @Override
        public boolean onItemClick(RecyclerView recyclerView, View view, int position,long id) {

            fragment.callback.onFolderSelected(position);
            return true;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

        }

        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
            // Returning true marks the long press as handled even though nothing is done with it.
            return true;
        }
    }
