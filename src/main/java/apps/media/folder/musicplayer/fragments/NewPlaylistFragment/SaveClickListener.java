/*
 * Tells the host activity to save the playlist when the save button is tapped.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final NewPlaylistFragment fragment;
    SaveClickListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onSave();
    }
}
