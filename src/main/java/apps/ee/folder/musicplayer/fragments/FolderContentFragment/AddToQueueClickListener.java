/*
 * Forwards a tap on the folder's add-to-queue icon to the fragment's listener by calling
 * onAddToQueue, and ignores the tapped view.
 */
package apps.ee.folder.musicplayer.fragments.FolderContentFragment;

import android.view.View;

class AddToQueueClickListener implements View.OnClickListener {
    final FolderContentFragment fragment;
    AddToQueueClickListener(FolderContentFragment folderContentFragment)
    {
        fragment = folderContentFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onAddToQueue();
    }
}
