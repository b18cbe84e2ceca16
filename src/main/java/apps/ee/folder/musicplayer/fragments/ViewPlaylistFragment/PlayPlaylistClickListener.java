/*
 * Serves as the play button's click handler in ViewPlaylistFragment, working only on the static
 * HomeActivity lists and handing off to the fragment's playbackListener.
 */
package apps.ee.folder.musicplayer.fragments.ViewPlaylistFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.model.QueueItem;

/**
 * Replaces the play queue with the current playlist's tracks, then starts playback from the first
 * one.
 */
class PlayPlaylistClickListener implements View.OnClickListener
{
    final ViewPlaylistFragment fragment;

    PlayPlaylistClickListener(ViewPlaylistFragment viewPlaylistFragment)
    {
        fragment = viewPlaylistFragment;
    }

    @Override
    public void onClick(View view)
    {
        // The size is read once, so the playlist must not change while it is copied.
        int size = HomeActivity.currentPlaylist.getTracks().size();
        // Clearing first leaves only the playlist's tracks, in playlist order. An empty playlist
        // leaves an empty queue.
        HomeActivity.playQueue.getTracks().clear();
        for(int i = 0; i < size; i++)
            HomeActivity.playQueue.addTrack(HomeActivity.currentPlaylist.getTracks().get(i));

        // queuePosition is set to 0 before startPlayback is called; with an empty playlist it
        // still points at 0 of an empty queue.
        HomeActivity.queuePosition = 0;
        fragment.playbackListener.startPlayback();
    }
}
