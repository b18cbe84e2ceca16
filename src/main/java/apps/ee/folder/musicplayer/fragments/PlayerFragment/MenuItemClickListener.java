package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.model.QueueItem;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final OverflowMenuClickListener outer;

    MenuItemClickListener(OverflowMenuClickListener overflowMenuClickListener) {
        outer = overflowMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Items are matched by displayed title, so renaming or translating a menu title stops its
        // branch from running.
        if (menuItem.getTitle().equals("Full Screen")) {
            if (HomeActivity.isFullScreen) {
                HomeActivity.isFullScreen = false;
                // Mirrors the long press in ItemTouchListener: 0 shows, 8 hides, 4 hides the
                // bottom layout but keeps its space.
                outer.fragment.headerLayout.setVisibility(0);
                outer.fragment.titleLayout.setVisibility(0);
                outer.fragment.controlsLayout.setVisibility(0);
                outer.fragment.bottomLayout.setVisibility(0);
                outer.fragment.callback.onFullScreenToggled();
            } else {
                HomeActivity.isFullScreen = true;
                outer.fragment.headerLayout.setVisibility(8);
                outer.fragment.titleLayout.setVisibility(8);
                outer.fragment.controlsLayout.setVisibility(8);
                outer.fragment.bottomLayout.setVisibility(4);
                outer.fragment.callback.onFullScreenToggled();
            }
        } else if (menuItem.getTitle().equals("Settings")) {
            outer.fragment.callback.openSettings();
        } else if (menuItem.getTitle().equals("Add to playlist")) {
            // Assumes currentPosition indexes an entry of the current song queue.
            outer.fragment.callback.addToPlaylist((QueueItem) HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition));
        }
        // Returns true for every item, including titles matched by no branch.
        return true;
    }

}
