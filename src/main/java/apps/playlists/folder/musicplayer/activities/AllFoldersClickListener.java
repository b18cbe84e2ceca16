/*
 * Click handler that tells its HomeActivity to open the section named allFolders, passing the
 * fixed string to openSection.
 */
package apps.playlists.folder.musicplayer.activities;

import android.view.View;

class AllFoldersClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    AllFoldersClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void onClick(View v) {
        this.homeActivity.openSection("allFolders");
    }
}
