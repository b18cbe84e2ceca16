/*
 * Closes the playlist-creation screen when its back button is tapped by forwarding to the host
 * activity's back handling.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final NewPlaylistFragment fragment;
    BackClickListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
