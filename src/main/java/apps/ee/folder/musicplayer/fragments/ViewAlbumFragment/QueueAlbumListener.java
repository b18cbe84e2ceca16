/*
 * Replaces the shared play queue with every song of the current album in album order, then asks
 * the fragment's player callback to play it.
 */
package apps.ee.folder.musicplayer.fragments.ViewAlbumFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.model.QueueItem;

class QueueAlbumListener implements View.OnClickListener {
    final ViewAlbumFragment fragment;

    QueueAlbumListener(ViewAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clearing first discards the previous queue entirely; queuePosition is not changed here.
        HomeActivity.playQueue.getTracks().clear();
        for (int i = 0; i < HomeActivity.albumSongs.getSongs().size(); i++) {
            QueueItem queueItem = new QueueItem(true, HomeActivity.albumSongs.getSongs().get(i), null);
            HomeActivity.playQueue.getTracks().add(queueItem);
        }
        fragment.playerCallback.playQueue();
    }
}
