/*
 * Pauses the shared MediaPlayer, sets HomeActivity.stopRequested, and then calls onComplete. The
 * flag is set first so that call can read it.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

class PauseAndCompleteClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PauseAndCompleteClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        PlayerFragment.mediaPlayer.pause();
        HomeActivity.stopRequested = true;
        fragment.callback.onComplete();
    }

}
