/*
 * Tap handler for the local song list, tied to HomeActivity's static playback state. A tap puts
 * the song into the play queue straight after the current track, sets the selection flags and
 * passes the tapped position to the fragment's listener. A long press opens a
 * CustomLocalBottomSheetDialog for that song with the "Local" source.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.ee.folder.musicplayer.custombottomsheets.CustomLocalBottomSheetDialog;
import apps.ee.folder.musicplayer.listeners.ItemClickListener;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * A tap queues the song after the current one and plays it. A long press opens the local song
 * bottom sheet. position indexes HomeActivity.allSongs, the adapter's list.
 */
class SongItemTouchListener extends ItemClickListener {
    final LocalMusicFragment fragment;

    SongItemTouchListener(LocalMusicFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        SongInfo song = HomeActivity.allSongs.get(position);
        // Inserted rather than replacing the queue, so the rest of the queue is kept for after
        // this song.
        HomeActivity.insertAfterCurrent(new QueueItem(true, song, null));
        // Set before onSongSelected so the host sees the new selection.
        HomeActivity.selectedSong = song;
        HomeActivity.songSelected = true;
        HomeActivity.shouldRestore = false;
        HomeActivity.isPlayerHidden = false;
        fragment.listener.onSongSelected(position);
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        CustomLocalBottomSheetDialog bottomSheetDialog = new CustomLocalBottomSheetDialog();
        bottomSheetDialog.setPosition(position);
        // setSong(SongInfo) wraps the song as a local QueueItem. The "Local" source keeps the
        // remove-from-recents row off, so the subclass can use that row for edit tags.
        bottomSheetDialog.setSong(HomeActivity.allSongs.get(position));
        bottomSheetDialog.setSource("Local");
        // The tag names this sheet in the activity's FragmentManager.
        bottomSheetDialog.show(fragment.getActivity().getSupportFragmentManager(), "local_song_bottom_sheet");
        return true;
    }
}
