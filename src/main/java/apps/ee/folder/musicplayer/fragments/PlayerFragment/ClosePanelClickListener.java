/*
 * Collapses the player panel on click, but only when the host has not locked the player and the
 * root layout exists; it then clears HomeActivity.startPaused.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

class ClosePanelClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ClosePanelClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.homeActivity.playerLocked && fragment.rootLayout != null) {
            fragment.homeActivity.collapsePlayer();
            HomeActivity.startPaused = false;
        }
    }
    
}
