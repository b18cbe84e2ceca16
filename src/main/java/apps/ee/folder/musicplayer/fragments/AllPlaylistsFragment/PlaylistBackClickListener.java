/*
 * Sends back-button taps on the playlists screen to the host activity's onBackPressed, so it
 * behaves like the system back key.
 */
package apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment;

import android.view.View;

class PlaylistBackClickListener implements View.OnClickListener
    {
        final AllPlaylistsFragment fragment;

        PlaylistBackClickListener(AllPlaylistsFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.getActivity().onBackPressed();
        }
    }
