package apps.playlists.folder.musicplayer.activities;

import apps.ee.folder.musicplayer.model.QueueItem;

/**
 * Song / Track selected to be played etc.
 */
class PlaySelectedItem implements Runnable {

    final HomeActivity activity;
    final int index;

    PlaySelectedItem(HomeActivity homeActivity, int index) {
        this.activity = homeActivity;
        this.index = index;
    }

    @Override
    public void run() {
        // Written before the lookup, so an out-of-range index leaves queuePosition changed and then
        // throws at get.
        HomeActivity.queuePosition = index; // Index of song / track to be played
        QueueItem queueItem = HomeActivity.playQueue.getTracks().get(index);
        if (queueItem.isSelected()) { // If it's a song
            HomeActivity.selectedSong = queueItem.getSong(); // Song that would be played
            HomeActivity.isSongPlaying = true; // Indicates selected song / track is of the 'Song' type
            // Restore and resume-last flags are reset on every explicit pick, for songs and videos
            // alike.
            HomeActivity.shouldRestore = false;
            HomeActivity.shouldResumeLast = false;
            activity.playSong(index); // Play that song
        } else { // If it's a video
            HomeActivity.currentVideo = queueItem.getRemote(); // Video that would be played
            HomeActivity.isSongPlaying = false; // Indicates selected song / track is not of the 'Song' type,
            // but is of the 'Video' type
            HomeActivity.shouldRestore = false;
            HomeActivity.shouldResumeLast = false;
            activity.playVideo(index); // Play that video
        }
    }
}
