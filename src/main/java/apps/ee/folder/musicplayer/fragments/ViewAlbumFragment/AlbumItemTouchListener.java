/*
 * Handles taps and long presses on the album's song list. A tap puts the song into the shared play
 * queue according to the queue's current state, marks it selected and asks the fragment's player
 * callback to play it. A long press opens the song options bottom sheet. Positions index
 * HomeActivity.albumSongs, so that list must match what the RecyclerView shows.
 */
package apps.ee.folder.musicplayer.fragments.ViewAlbumFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.custombottomsheets.CustomLocalBottomSheetDialog;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.listeners.ItemClickListener;

class AlbumItemTouchListener extends ItemClickListener {
    final ViewAlbumFragment fragment;

    AlbumItemTouchListener(ViewAlbumFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View itemView, int position, long id) {
        SongInfo song = HomeActivity.albumSongs.getSongs().get(position);
        // An empty queue gets the song as its only item, at position 0.
        if (HomeActivity.playQueue.getTracks().size() == 0) {
            HomeActivity.queuePosition = 0;
            HomeActivity.playQueue.getTracks().add(new QueueItem(true, song, null));
        } else if (HomeActivity.queuePosition == HomeActivity.playQueue.getTracks().size() - 1) {
            HomeActivity.queuePosition++;
            // only add when it's not playing next
            HomeActivity.playQueue.getTracks().add(new QueueItem(true, song, null));
        } else if (HomeActivity.isPlayerHidden) {
            HomeActivity.isPlayerHidden = false;
            HomeActivity.queuePosition = HomeActivity.playQueue.getTracks().size();
            HomeActivity.playQueue.getTracks().add(new QueueItem(true, song, null));
        } else {
            // Otherwise the song is inserted right after the current track; at position 1 with 4
            // tracks it goes to index 2, and later tracks shift up by one.
            HomeActivity.queuePosition++;
            HomeActivity.playQueue.getTracks().add(HomeActivity.queuePosition, new QueueItem(true, song, null));
        }
        HomeActivity.selectedSong = song;
        HomeActivity.songSelected = true;

        // These flags are cleared before playSelectedSong so playback starts unpaused with the
        // player shown.
        HomeActivity.isPlaybackPaused = false;
        HomeActivity.isPlayerHidden = false;

        fragment.playerCallback.playSelectedSong();
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position, long id) {
        CustomLocalBottomSheetDialog bottomSheetDialog = new CustomLocalBottomSheetDialog();
        bottomSheetDialog.setPosition(position);
        bottomSheetDialog.setSong(fragment.homeActivity.albumSongs.getSongs().get(position));
        // The source tag tells the bottom sheet that the song came from an album list.
        bottomSheetDialog.setSource("Album");
        bottomSheetDialog.show(fragment.homeActivity.getSupportFragmentManager(), "local_song_bottom_sheet");
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
