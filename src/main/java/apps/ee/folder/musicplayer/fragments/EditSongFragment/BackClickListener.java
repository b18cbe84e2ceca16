/*
 * Runs the hosting activity's back handling when the view is tapped, as if the back button were
 * pressed.
 */
package apps.ee.folder.musicplayer.fragments.EditSongFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EditLocalSongFragment fragment;

    BackClickListener(EditLocalSongFragment editLocalSongFragment) {
        this.fragment = editLocalSongFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
