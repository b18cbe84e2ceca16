/*
 * Forwards taps on the album screen's player control to the fragment's player callback, which
 * decides what the control does.
 */
package apps.ee.folder.musicplayer.fragments.ViewAlbumFragment;

import android.view.View;

class PlayerControlListener implements View.OnClickListener {
    final ViewAlbumFragment fragment;

    PlayerControlListener(ViewAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.playerCallback.onControlClicked();
    }
}
