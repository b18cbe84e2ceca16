/*
 * Acts on the overflow menu by comparing the chosen item's title text. "Full Screen" toggles the
 * same static flag and layout visibility as the queue long press. "Settings" asks the callback to
 * open settings. "Add to playlist" passes the track at the current queue position to the callback.
 * Any other title is ignored, and every item returns true.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * The fragment is reached through the OverflowMenuClickListener that created this listener.
     */
    final OverflowMenuClickListener outer;

    MenuItemClickListener(OverflowMenuClickListener overflowMenuClickListener) {
        outer = overflowMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Matching uses the exact title strings, so renaming or translating a title in the menu
        // resource stops its branch from running.
        if (menuItem.getTitle().equals("Full Screen")) {
            if (HomeActivity.isFullScreen) {
                HomeActivity.isFullScreen = false;
                // Mirrors the long press in ItemTouchListener; the bottom layout is hidden but
                // keeps its space.
                outer.fragment.headerLayout.setVisibility(View.VISIBLE);
                outer.fragment.titleLayout.setVisibility(View.VISIBLE);
                outer.fragment.controlsLayout.setVisibility(View.VISIBLE);
                outer.fragment.bottomLayout.setVisibility(View.VISIBLE);
                outer.fragment.callback.onFullScreenToggled();
            } else {
                HomeActivity.isFullScreen = true;
                outer.fragment.headerLayout.setVisibility(View.GONE);
                outer.fragment.titleLayout.setVisibility(View.GONE);
                outer.fragment.controlsLayout.setVisibility(View.GONE);
                outer.fragment.bottomLayout.setVisibility(View.INVISIBLE);
                outer.fragment.callback.onFullScreenToggled();
            }
        } else if (menuItem.getTitle().equals("Settings")) {
            outer.fragment.callback.openSettings();
        } else if (menuItem.getTitle().equals("Add to playlist")) {
            // Assumes queuePosition indexes an entry of the play queue.
            outer.fragment.callback.addToPlaylist(HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition));
        }
        return true;
    }

}
