/*
 * Routes taps on the album screen's back control to the host activity's back handling, the same
 * path as the system back button.
 */
package apps.ee.folder.musicplayer.fragments.ViewAlbumFragment;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final ViewAlbumFragment fragment;

    BackButtonListener(ViewAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
