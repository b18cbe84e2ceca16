/*
 * Play-all handler for the local songs screen. It rebuilds HomeActivity's shared play queue from
 * allSongs as local items, points the queue position at the first one, and unhides the player. It
 * then asks the host activity, reached through fragment.activity, to start playback.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.view.View;

import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * Replaces the play queue with all local songs and plays from the first. Does nothing when there
 * are no songs, so the current queue is kept.
 */
class LocalPlayAllClickListener implements View.OnClickListener {
    final LocalMusicFragment fragment;

    LocalPlayAllClickListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (HomeActivity.allSongs.isEmpty()) {
            return;
        }
        // Cleared in place, so the same tracks list object stays in use and only its contents
        // change.
        HomeActivity.playQueue.getTracks().clear();
        for (SongInfo song : HomeActivity.allSongs) {
            // Each song becomes a local QueueItem with a null remote half, the same form the song
            // option sheets build.
            HomeActivity.playQueue.getTracks().add(new QueueItem(true, song, null));
        }
        // Position and visibility are set before onPlayRequested, so the host already sees them
        // when it is asked to play.
        HomeActivity.queuePosition = 0;
        HomeActivity.isPlayerHidden = false;
        fragment.activity.onPlayRequested();
    }
}
