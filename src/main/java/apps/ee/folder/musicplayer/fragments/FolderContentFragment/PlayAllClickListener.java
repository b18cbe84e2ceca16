/*
 * Forwards a tap on the play-all button to the fragment's listener by calling onPlayAll, and
 * ignores the tapped view.
 */
package apps.ee.folder.musicplayer.fragments.FolderContentFragment;

import android.view.View;

class PlayAllClickListener implements View.OnClickListener {
    final FolderContentFragment fragment;
    PlayAllClickListener(FolderContentFragment folderContentFragment)
    {
        fragment = folderContentFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onPlayAll();
    }
}
