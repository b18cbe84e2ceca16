/*
 * Click listener that shows the recent section by passing the "recent" tag to the home activity's
 * openSection.
 */
package apps.playlists.folder.musicplayer.activities;

import android.view.View;

class OpenRecent implements View.OnClickListener {

    final HomeActivity activity;

    OpenRecent(HomeActivity panelHomeActivity) {
        activity = panelHomeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openSection("recent");
    }
}
