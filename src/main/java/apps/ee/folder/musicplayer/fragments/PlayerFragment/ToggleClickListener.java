/*
 * Works like the play/pause listener. A pending replay goes to the host through onComplete with
 * replayRequested set. Otherwise it sets playRequested and toggles playback on the fragment.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

class ToggleClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ToggleClickListener(PlayerFragment playerFragment) {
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
