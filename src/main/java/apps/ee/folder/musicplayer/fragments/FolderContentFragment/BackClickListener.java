/*
 * Makes the fragment's back button act like the system Back key by calling onBackPressed on the
 * activity that hosts the fragment.
 */
package apps.ee.folder.musicplayer.fragments.FolderContentFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FolderContentFragment fragment;
    BackClickListener(FolderContentFragment folderContentFragment)
    {
        fragment = folderContentFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
