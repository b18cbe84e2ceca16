/*
 * Pauses the static MediaPlayer, raises HomeActivity.stopRequested, and then calls onComplete. The
 * flag is set before the call so the completion handling can see it.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

class PauseClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PauseClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        PlayerFragment.mediaPlayer.pause();
        HomeActivity.stopRequested = true;
        fragment.callback.onComplete();
    }

}
