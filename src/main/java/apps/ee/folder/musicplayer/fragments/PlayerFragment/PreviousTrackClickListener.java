/*
 * Steps back one track on click, pausing the shared player before asking the callback to play the
 * previous one.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

class PreviousTrackClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PreviousTrackClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        // At queue position 0 there is nothing earlier, so the click does nothing and playback
        // continues.
        if (HomeActivity.queuePosition != 0) {
            PlayerFragment.mediaPlayer.pause();
            fragment.callback.playPrevious();
        }
    }

}
