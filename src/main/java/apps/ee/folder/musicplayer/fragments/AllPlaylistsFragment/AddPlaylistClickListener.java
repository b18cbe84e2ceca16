/*
 * Passes taps on the new-playlist button to the PlaylistActionListener that AllPlaylistsFragment
 * got by casting its activity in onAttach.
 */
package apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment;

import android.view.View;

class AddPlaylistClickListener implements View.OnClickListener
    {
        final AllPlaylistsFragment fragment;

        AddPlaylistClickListener(AllPlaylistsFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.listener.onAddPlaylistRequested();
        }
    }
