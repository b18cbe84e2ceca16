/*
 * Handles taps and long presses on rows of the folder song list. A tap puts the tapped song into
 * the shared HomeActivity play queue, moves queuePosition onto it, sets the selection flags and
 * then notifies the host. A long press opens a bottom sheet for that song and does not touch the
 * queue. Both look the song up in HomeActivity.currentFolder by adapter position, so that list
 * must match the rows on screen.
 */
package apps.ee.folder.musicplayer.fragments.FolderContentFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.custombottomsheets.CustomGeneralBottomSheetDialog;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.ee.folder.musicplayer.listeners.ItemClickListener;

@SuppressLint("ClickableViewAccessibility")
class FolderItemTouchListener extends ItemClickListener {
    final FolderContentFragment fragment;
    FolderItemTouchListener(FolderContentFragment folderContentFragment, RecyclerView recyclerView)
    {
        super(recyclerView);
        fragment = folderContentFragment;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        SongInfo songInfo = HomeActivity.currentFolder.getSongs().get(position);
        // Queue the song after the current one (or at the end) and make it current
        if (HomeActivity.playQueue.getTracks().size()==0){
            HomeActivity.queuePosition=0;
            HomeActivity.playQueue.getTracks().add(new QueueItem(true,songInfo,null));
        } else if (HomeActivity.queuePosition == (HomeActivity.playQueue.getTracks().size()-1)){
            HomeActivity.queuePosition++;
            HomeActivity.playQueue.getTracks().add(new QueueItem(true,songInfo,null));
        }else if (HomeActivity.isPlayerHidden){
            HomeActivity.isPlayerHidden =false;
            HomeActivity.queuePosition = HomeActivity.playQueue.getTracks().size();
            HomeActivity.playQueue.getTracks().add(new QueueItem(true,songInfo,null));
        }else {
            HomeActivity.playQueue.getTracks().add(++HomeActivity.queuePosition,new QueueItem(true,songInfo,null));
        }
        // These flags are set after the queue changes and before the callback, so the host already
        // sees the new queue and selection when onSongSelected runs.
        HomeActivity.selectedSong = songInfo;
        HomeActivity.songSelected = true;
        HomeActivity.shouldRestore = false;
        HomeActivity.isPlayerHidden = false;
        fragment.listener.onSongSelected(position);
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        // The song is wrapped in a new QueueItem only to hand it to the dialog; nothing is added
        // to the queue here.
        QueueItem item = new QueueItem(true,HomeActivity.currentFolder.getSongs().get(position),null);

        CustomGeneralBottomSheetDialog generalBottomSheetDialog = new CustomGeneralBottomSheetDialog();
        generalBottomSheetDialog.setPosition(position);
        generalBottomSheetDialog.setSong(item);
        generalBottomSheetDialog.setSourceId("Folder");
        generalBottomSheetDialog.show(fragment.getActivity().getSupportFragmentManager(), "general_bottom_sheet_dialog");
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
