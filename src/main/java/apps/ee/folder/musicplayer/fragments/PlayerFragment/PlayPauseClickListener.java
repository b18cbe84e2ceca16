/*
 * Handles the play/pause button. If a finished track left replayPending set, it asks the host for
 * a replay through onComplete and stops there. Otherwise it marks that play was requested and
 * toggles playback.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

class PlayPauseClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PlayPauseClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        if (PlayerFragment.replayPending) {
            HomeActivity.replayRequested = true;
            fragment.callback.onComplete();
            return;
        }
        if (!fragment.playRequested) {
            fragment.playRequested = true;
        }
        fragment.togglePlayback();
    }

}
