/*
 * Click listener that switches the home activity to its all-playlists section by passing the
 * "allPlaylists" tag to openSection.
 */
package apps.playlists.folder.musicplayer.activities;

import android.view.View;

class OpenAllPlaylistsClickListener implements View.OnClickListener {

    final HomeActivity activity;

    OpenAllPlaylistsClickListener(HomeActivity panelHomeActivity) {
        activity = panelHomeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openSection("allPlaylists");
    }
}
