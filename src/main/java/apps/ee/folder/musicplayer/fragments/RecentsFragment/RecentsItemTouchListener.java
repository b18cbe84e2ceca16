/*
 * Handles taps and long presses on rows of the recents list. A tap looks for the tapped track in
 * HomeActivity.playQueue by title. If it is found, the fragment's listener plays that index;
 * otherwise the track is inserted next to the current one, the shared playback flags in
 * HomeActivity are updated, and the new source is reported as local or remote. A long press opens
 * the general bottom sheet for the recents item, tagged with the source Recents. Both methods
 * index HomeActivity.recentsQueue by adapter position.
 */
package apps.ee.folder.musicplayer.fragments.RecentsFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.custombottomsheets.CustomGeneralBottomSheetDialog;
import apps.ee.folder.musicplayer.listeners.ItemClickListener;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.RemoteSong;
import apps.ee.folder.musicplayer.model.SongInfo;

class RecentsItemTouchListener extends ItemClickListener {
        final RecentsFragment fragment;

        RecentsItemTouchListener(RecentsFragment fragment, RecyclerView recyclerView) {
            super(recyclerView);
            this.fragment = fragment;
        }

        @Override
        public boolean onItemClick(RecyclerView parent, View view, int position, long id) {
            QueueItem item = HomeActivity.recentsQueue.getTracks().get(position);
            // Play the track if it is already queued, otherwise insert it after the current position.
            boolean queued = false;
            // index is read only when queued is true, so its starting value of 0 never selects a
            // track by itself.
            int index = 0;
            for (int i = 0; i < HomeActivity.playQueue.getTracks().size(); i++){
                QueueItem queueItem = HomeActivity.playQueue.getTracks().get(i);
                // Only items of the same kind are compared, local with local and remote with
                // remote, and only by title. The first match wins, so with two queued tracks of
                // the same title the earlier index is played.
                if (queueItem.isSelected() && item.isSelected()) {
                    if (queueItem.getSong().getTitle().equals(item.getSong().getTitle())) {
                        index = i;
                        queued = true;
                        break;
                    }
                } else if (!queueItem.isSelected() && !item.isSelected()) {
                    if (queueItem.getRemote().getTitle().equals(item.getRemote().getTitle())) {
                        index = i;
                        queued = true;
                        break;
                    }
                }
            }
            // If the track is not queued, it is placed right after the current track. An empty
            // queue gets it at index 0. If the current track is last, the track is appended and
            // the index advances. If the player is hidden, it is appended and becomes current.
            // Otherwise it is inserted at queuePosition + 1. Example: with size 5 and current
            // 2, the new track goes to 3 and the old 3 and 4 shift to 4 and 5.
            if (!queued){
                if (item.isSelected()){
                    SongInfo songInfo = item.getSong();
                    if (HomeActivity.playQueue.getTracks().size() == 0) {
                        HomeActivity.queuePosition = 0;
                        HomeActivity.playQueue.getTracks().add(new QueueItem(true, songInfo, null));
                    } else if (HomeActivity.queuePosition == HomeActivity.playQueue.getTracks().size() - 1) {
                        HomeActivity.queuePosition++;
                        HomeActivity.playQueue.getTracks().add(new QueueItem(true, songInfo, null));
                    } else if (HomeActivity.isPlayerHidden) {
                        HomeActivity.isPlayerHidden = false;
                        // With the player hidden, the track goes to the end and becomes current.
                        // For example, size 5 with current index 1 gives queuePosition 5.
                        HomeActivity.queuePosition = HomeActivity.playQueue.getTracks().size();
                        HomeActivity.playQueue.getTracks().add(new QueueItem(true, songInfo, null));
                    } else {
                        // The pre-increment makes the new index both the insert position and the
                        // current position.
                        HomeActivity.playQueue.getTracks().add(++HomeActivity.queuePosition, new QueueItem(true, songInfo, null));
                    }
                    // A local pick sets selectedSong and marks the song as playing before the
                    // listener is told the source is local.
                    HomeActivity.selectedSong = songInfo;
                    HomeActivity.isSongPlaying = true;
                    HomeActivity.isPlaybackPaused = false;
                    HomeActivity.isPlayerHidden = false;
                    fragment.listener.onPlaybackSourceChanged(true);
                } else {
                    RemoteSong remoteSong = item.getRemote();
                    if (HomeActivity.playQueue.getTracks().size() == 0) {
                        HomeActivity.queuePosition = 0;
                        HomeActivity.playQueue.getTracks().add(new QueueItem(false, null, remoteSong));
                    } else if (HomeActivity.queuePosition == HomeActivity.playQueue.getTracks().size() - 1) {
                        HomeActivity.queuePosition++;
                        HomeActivity.playQueue.getTracks().add(new QueueItem(false, null, remoteSong));
                    } else if (HomeActivity.isPlayerHidden) {
                        HomeActivity.isPlayerHidden = false;
                        HomeActivity.queuePosition = HomeActivity.playQueue.getTracks().size();
                        HomeActivity.playQueue.getTracks().add(new QueueItem(false, null, remoteSong));
                    } else {
                        HomeActivity.playQueue.getTracks().add(++HomeActivity.queuePosition, new QueueItem(false, null, remoteSong));
                    }
                    // A remote pick sets currentVideo instead and leaves isSongPlaying false, then
                    // reports a remote source.
                    HomeActivity.currentVideo = remoteSong;
                    HomeActivity.isSongPlaying = false;
                    HomeActivity.isPlaybackPaused = false;
                    HomeActivity.isPlayerHidden = false;
                    fragment.listener.onPlaybackSourceChanged(false);
                }
            } else {
                // A track that is already queued is played where it stands, and the queue and
                // queuePosition are left unchanged here.
                fragment.listener.onPlayPosition(index);
            }
            return true;
        }

        @Override
        public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
            // NO_POSITION is given when the row no longer maps to an item.
            if (position != RecyclerView.NO_POSITION) {
                QueueItem item = HomeActivity.recentsQueue.getTracks().get(position);
                CustomGeneralBottomSheetDialog bottomSheet = new CustomGeneralBottomSheetDialog();
                // The sheet gets the recents position, the item and the source tag, and is then
                // shown through the activity's fragment manager under a fixed tag.
                bottomSheet.setPosition(position);
                bottomSheet.setSong(item);
                bottomSheet.setSourceId("Recents");
                bottomSheet.show(fragment.getActivity().getSupportFragmentManager(), "general_bottom_sheet_dialog");
            }
            return true;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
