/*
 * Click handler that tells its HomeActivity to open the section named local, passing the fixed
 * string to openSection.
 */
package apps.playlists.folder.musicplayer.activities;

import android.view.View;

class LocalClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    LocalClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void onClick(View v) {
        this.homeActivity.openSection("local");
    }
}
